package com.geili.fenvolin.util;

/**
 * The app's key for the request-data encoding of {@link SafeUtil}; the app sets it at start.
 */
public class SafeConfig {

    private static volatile int appKey;

    private SafeConfig() {
    }

    public static void init(int key) {
        appKey = key;
    }

    static int getAppKey() {
        return appKey;
    }
}
