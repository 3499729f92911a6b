/*
 * Collects the values that reports carry about the app and the device, each through a static call
 * that takes a Context and keeps no state between calls. Package data comes from the package
 * manager, network data from the connectivity service's active network, and the phone ids only
 * after a READ_PHONE_STATE check. Where a value can be missing, the string getters answer "" or a
 * fixed fallback such as "0", "none" or "default_channel" instead of null, so a caller can put the
 * result straight into a report.
 */
package com.fenvolin.lib.common;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.util.List;

/**
 * What the reports say about the device and the app: versions, channel, network, screen and the
 * phone ids (empty where the app may not read them).
 */
public class DeviceInfo {

    private DeviceInfo() {
    }

    /**
     * Looks up this app's own package with no extra flags; null only when the package manager
     * reports the name as not found.
     */
    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The app's version name. */
    public static String getAppVersion(Context context) {
        PackageInfo info = packageInfo(context);
        // A missing package and a null versionName both give "".
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /** The app's version name, as the API version that requests name. */
    public static String getApiVersion(Context context) {
        return getAppVersion(context);
    }

    /** The app's version code. */
    public static String getBuild(Context context) {
        PackageInfo info = packageInfo(context);
        // versionCode is an int, so a code of 42 becomes "42"; a missing package gives "".
        return info == null ? "" : String.valueOf(info.versionCode);
    }

    /** The system's version. */
    public static String getVersion(Context context) {
        return Build.VERSION.RELEASE;
    }

    /** The channel from the manifest's meta-data KD_CHANNEL. */
    public static String getChannel(Context context) {
        try {
            // GET_META_DATA is needed for metaData to be filled; without any meta-data in the
            // manifest it is null.
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            String channel = metaData == null ? null : metaData.getString("KD_CHANNEL");
            // An empty value falls through to the fallback like a missing one; getString also
            // answers null when the meta-data was stored as a number, so a purely numeric channel
            // such as 123 ends as "default_channel".
            if (channel != null && channel.length() > 0) {
                return channel;
            }
        } catch (Exception e) {
            // no meta-data
        }
        return "default_channel";
    }

    /** "1" while one of the app's processes is in the foreground, else "0". */
    public static String getAppStatus(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing service and a null process list both lead to "0".
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                // The process name must equal the package name exactly, so a process with a suffix
                // such as ":remote" never counts. Only IMPORTANCE_FOREGROUND counts, so a process
                // that is just visible gives "0".
                if (process.processName.equals(context.getPackageName())
                        && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return "1";
                }
            }
        }
        return "0";
    }

    /**
     * Asks the package manager whether this package holds the permission, so any Context of the
     * app gives the same answer.
     */
    private static boolean granted(Context context, String permission) {
        return context.getPackageManager().checkPermission(permission, context.getPackageName())
                == PackageManager.PERMISSION_GRANTED;
    }

    private static TelephonyManager phone(Context context) {
        // Without READ_PHONE_STATE no TelephonyManager is handed out, and the three id getters
        // answer "".
        if (!granted(context, "android.permission.READ_PHONE_STATE")) {
            return null;
        }
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static String getImei(Context context) {
        // The catch turns any exception from the system call, such as a SecurityException, into
        // "".
        try {
            TelephonyManager tm = phone(context);
            String value = tm == null ? null : tm.getDeviceId();
            return value == null ? "" : value;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getImsi(Context context) {
        // Same pattern as getImei: no permission, no value or an exception all give "".
        try {
            TelephonyManager tm = phone(context);
            String value = tm == null ? null : tm.getSubscriberId();
            return value == null ? "" : value;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getIccid(Context context) {
        // Same pattern as getImei: no permission, no value or an exception all give "".
        try {
            TelephonyManager tm = phone(context);
            String value = tm == null ? null : tm.getSimSerialNumber();
            return value == null ? "" : value;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getMacAddress(Context context) {
        try {
            // The Wi-Fi service is taken from the application context; a null service, connection
            // info or address, or any exception, gives "".
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
            String mac = info == null ? null : info.getMacAddress();
            return mac == null ? "" : mac;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Shared by the three network getters; an exception from the service lookup becomes null,
     * which they treat as no network.
     */
    private static NetworkInfo activeNetwork(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm == null ? null : cm.getActiveNetworkInfo();
        } catch (Exception e) {
            return null;
        }
    }

    /** The connection's type name ("WIFI", "MOBILE"), "" without one. */
    public static String getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info == null || info.getTypeName() == null ? "" : info.getTypeName();
    }

    /** The mobile connection's kind ("LTE", "UMTS", ...), "" for others. */
    public static String getNetworkSubtype(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info == null || info.getSubtypeName() == null ? "" : info.getSubtypeName();
    }

    /** "wifi", "2g", "3g", "4g", "5g", "mobile" or "none". */
    public static String getNetType(Context context) {
        NetworkInfo info = activeNetwork(context);
        // A network that exists but is not connected, e.g. one still connecting, counts as "none".
        if (info == null || !info.isConnected()) {
            return "none";
        }
        // Wi-Fi is decided by type before the subtype is looked at.
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        // The mobile subtype picks the generation, e.g. NETWORK_TYPE_HSPAP gives "3g" and
        // NETWORK_TYPE_LTE gives "4g".
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2g";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return "3g";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4g";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5g";
            // Any other subtype, including 0 (NETWORK_TYPE_UNKNOWN) from a non-Wi-Fi connection
            // that reports none, gives "mobile".
            default:
                return "mobile";
        }
    }

    public static int getScreenWidth(Context context) {
        // Pixels from the resources' current display metrics, read anew on each call.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }
}
