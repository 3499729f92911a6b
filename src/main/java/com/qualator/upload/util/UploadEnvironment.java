/*
 * Reports the current network kind as a small integer, using the application context given to
 * init. Before init runs, when no network is connected, or when a lookup throws, the answer is 0;
 * otherwise wifi gives 1 and mobile links are graded by their subtype.
 */
package com.qualator.upload.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * The network the uploads run on: 1 wifi, 2 2G, 3 3G, 4 4G, 0 none or unknown.
 */
public class UploadEnvironment {
    private static final UploadEnvironment instance = new UploadEnvironment();

    private Context context;

    public static UploadEnvironment getInstance() {
        return instance;
    }

    /**
     * Keeping the application context rather than the caller's lets the one shared instance
     * outlive any single activity.
     */
    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public int getEnvironment() {
        if (context == null) {
            return 0;
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return 0;
            }
            // Wifi is checked before the subtype, since the subtype grades only mobile links.
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return 1;
            }
            // Only LTE gives 4 and only the five listed subtypes give 2; every other subtype,
            // including one not listed at all, falls to 3.
            switch (info.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    return 2;
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return 4;
                default:
                    return 3;
            }
        } catch (Exception e) {
            // Any exception from the system services is answered as 0 instead of reaching the
            // caller.
            return 0;
        }
    }
}
