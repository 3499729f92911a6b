/*
 * Sends error-level messages to the Android log under the tag Tinker, only while TinkerConfig
 * reports logging as enabled.
 */
package com.qualator.tinker;

import android.util.Log;

public class TinkerLog {

    public static void logError(String msg) {
        if (TinkerConfig.isLogEnabled()) {
            Log.e("Tinker", msg);
        }
    }

    public static void logError(String msg, Throwable tr) {
        if (TinkerConfig.isLogEnabled()) {
            Log.e("Tinker", msg, tr);
        }
    }
}
