package com.fenvolin.lib.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Shared state of the analytics components: the debug switch that picks the collection URLs
 * (fixed when the URLs are first read) and the application context, set with
 * {@code ContextHolder.setContext}.
 */
public class CmpUtils {

    public static boolean isDebug = false;

    public static Context mContext;

    private CmpUtils() {
    }

    /** A report can go out while there is a network. */
    public static boolean canReport(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
