/*
 * Writes each log line at error level under the tag "stomp".
 */
package com.jalnelix.stompbridge;

import android.util.Log;

public class Logger2 {

    public static void logError(String msg) {
        Log.e("stomp", String.valueOf(msg));
    }
}
