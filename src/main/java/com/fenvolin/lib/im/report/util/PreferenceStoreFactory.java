package com.fenvolin.lib.im.report.util;

import android.content.Context;

/**
 * Opens a PreferenceStore by file name.
 */
public class PreferenceStoreFactory {
    public static PreferenceStore create(Context context, String name) {
        return new PreferenceStore(context, name);
    }
}
