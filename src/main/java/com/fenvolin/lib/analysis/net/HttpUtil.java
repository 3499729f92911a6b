/*
 * Reads the JVM's http.proxyHost and http.proxyPort properties and decides whether a proxy
 * applies: only when a host is set and the active network is mobile.
 */
package com.fenvolin.lib.analysis.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

/**
 * The proxy that a mobile connection names (system properties http.proxyHost/http.proxyPort).
 */
class HttpUtil {

    private HttpUtil() {
    }

    static boolean shouldSetProxy(Context context) {
        if (context == null || TextUtils.isEmpty(getDefaultHost(context))) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // Wi-Fi or no active network means no proxy.
        return info != null && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    static String getDefaultHost(Context context) {
        return System.getProperty("http.proxyHost");
    }

    static int getDefaultPort(Context context) {
        // A missing port falls back to "80", and an unparsable one such as "abc" also gives 80.
        try {
            return Integer.parseInt(System.getProperty("http.proxyPort", "80"));
        } catch (NumberFormatException e) {
            return 80;
        }
    }
}
