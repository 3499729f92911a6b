/*
 * Reads the HTTP proxy from the http.proxyHost and http.proxyPort system properties.
 */
package com.fenvolin.payment.net;

import android.content.Context;
import android.text.TextUtils;

/** The HTTP proxy that the system names, if any. */
class NetworkUtils {
    static boolean isProxySet(Context context) {
        return !TextUtils.isEmpty(getProxyHost(context)) && getProxyPort(context) > 0;
    }

    static String getProxyHost(Context context) {
        return System.getProperty("http.proxyHost");
    }

    static int getProxyPort(Context context) {
        try {
            // A missing port reads as "-1", and a non-numeric one also gives -1, so isProxySet
            // then returns false.
            return Integer.parseInt(System.getProperty("http.proxyPort", "-1"));
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
