/*
 * Reads the active network from ConnectivityManager. getNetworkInfo turns it into a label and
 * isNetworkAvailable into a yes or no. Both go through activeNetwork, which treats a null context
 * or any lookup failure as no network.
 */
package com.fenvolin.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The state of the device's network.
 */
public class NetworkInfoHelper {

    /**
     * "wifi", "mobile" (with the subtype, e.g. "mobile-LTE"), another type's name, or "none".
     */
    public static String getNetworkInfo(Context context) {
        NetworkInfo info = activeNetwork(context);
        // A network that exists but is still connecting counts as "none".
        if (info == null || !info.isConnected()) {
            return "none";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            // For example, the subtype "LTE" gives "mobile-LTE".
            return "mobile-" + info.getSubtypeName();
        }
        return info.getTypeName();
    }

    static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    private static NetworkInfo activeNetwork(Context context) {
        if (context == null) {
            return null;
        }
        // Any exception, such as a SecurityException when the network-state permission is missing,
        // yields null.
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm.getActiveNetworkInfo();
        } catch (Exception e) {
            return null;
        }
    }
}
