/*
 * Writes messages at error level under a fixed tag, only while PushStreamClient's instance reports
 * isEnabled; null is logged as "null".
 */
package com.jalnelix.live.push.func.share;

import android.util.Log;

import com.jalnelix.live.push.PushStreamClient;

public class LiveLogger {

    /**
     * 打印调试信息
     *
     * @param log 调试信息
     */
    public static void log(String log) {
        if (PushStreamClient.getInstance().isEnabled()) {
            Log.e("WDLive-Push", String.valueOf(log));
        }
    }
}
