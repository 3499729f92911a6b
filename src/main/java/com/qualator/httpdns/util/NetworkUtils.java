/*
 * Reads the active connection type and the SIM operator from Android system services. Both methods
 * catch exceptions and fall back to -1 or 0.
 */
package com.qualator.httpdns.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class NetworkUtils {

    /**
     * The ConnectivityManager type of the active network, -1 without one.
     */
    public static int getNetworkType(Context context) {
        // A null ConnectivityManager throws inside the try and ends at -1, as does a network that
        // exists but is not connected.
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                return info.getType();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * The mobile operator of the SIM: 3 telecom, 4 mobile, 5 unicom, 0 unknown.
     */
    public static int getOperatorType(Context context) {
        String operator = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            operator = tm.getSimOperator();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // operator is still null when the telephony lookup threw.
        if (operator == null) {
            return 0;
        }
        // An empty string or any code outside these three fixed lists falls through to 0.
        if (operator.equals("46000") || operator.equals("46002") || operator.equals("46007")) {
            return 4;
        } else if (operator.equals("46001") || operator.equals("46006")) {
            return 5;
        } else if (operator.equals("46003") || operator.equals("46005") || operator.equals("46011")) {
            return 3;
        }
        return 0;
    }
}
