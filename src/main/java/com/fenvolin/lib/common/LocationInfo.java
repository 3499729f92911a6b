package com.fenvolin.lib.common;

/**
 * Who and where the reports come from: the app key, the user, and the last known position.
 */
public class LocationInfo {

    public static String userId;
    public static String guid;
    public static String latitude;
    public static String longitude;

    private static String appKey;

    private LocationInfo() {
    }

    public static String getAppKey() {
        return appKey;
    }

    public static void setAppKey(String key) {
        appKey = key;
    }
}
