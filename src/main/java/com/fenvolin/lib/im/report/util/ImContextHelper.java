package com.fenvolin.lib.im.report.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Tells the user of a server notice, such as the one that every customer-service seat is busy.
 */
public class ImContextHelper {
    public static void handle(Context context, String notice) {
        showToast(context, notice);
    }

    public static void showToast(Context context, String text) {
        if (context != null && !TextUtils.isEmpty(text)) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }
}
