package com.fenvolin.lib.file.loader.util;

import android.content.Context;

import java.io.File;

/**
 * The app's cache directory: on external storage when it is there, else the internal one.
 */
public class StorageUtils {
    public static File getCacheDirectory(Context context) {
        File dir = context.getExternalCacheDir();
        return dir != null ? dir : context.getCacheDir();
    }
}
