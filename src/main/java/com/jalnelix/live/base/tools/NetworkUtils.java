/*
 * Queries ConnectivityManager for the active network; both checks return false for a null context
 * or when there is no active network.
 */
package com.jalnelix.live.base.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {


    public static boolean isWifiConnected(Context context) {
        boolean isWifi = false;
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            // True only when the active network is Wi-Fi and reports itself connected, so a Wi-Fi
            // network that is still connecting gives false.
            isWifi = (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI && networkInfo.isConnected());
        }
        return isWifi;
    }


    public static boolean isNetworkAvailable(Context context) {
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo info = cm.getActiveNetworkInfo();
                // Any active network counts as available here, even one that is not yet connected.
                if (info != null) {
                    return true;
                }
            }
        }
        return false;
    }
}
