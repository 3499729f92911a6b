package com.qualator.httpdns.util;

import android.util.Log;

import com.qualator.httpdns.core.CoreDNS;

/**
 * Debug log of the HTTP DNS library; silent unless CoreDNS runs in debug mode.
 */
public class DnsLog {
    private static final String TAG = "WDHttpDns";

    public static void log(String msg) {
        if (CoreDNS.getInstance().isDebug()) {
            Log.d(TAG, msg);
        }
    }
}
