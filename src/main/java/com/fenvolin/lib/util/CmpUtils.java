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

    /**
     * host:port of the analytics collection service (the replacement server in stubs/ by default);
     * set it before the collection URLs are first read.
     */
    public static String collectHost = "127.0.0.1:18082";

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
