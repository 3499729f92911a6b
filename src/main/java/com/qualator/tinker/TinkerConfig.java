package com.qualator.tinker;

/**
 * Switches of the patch library: TinkerLog writes only while logging is enabled (off).
 */
public class TinkerConfig {
    private static boolean logEnabled = false;

    public static boolean isLogEnabled() {
        return logEnabled;
    }
}
