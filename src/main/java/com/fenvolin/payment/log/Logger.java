/*
 * Wraps android.util.Log with a fixed tag, one method per log level.
 */
package com.fenvolin.payment.log;

import android.util.Log;

/** A tagged logger over android.util.Log. */
public class Logger {
    protected final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    public void debug(Object message) {
        // String.valueOf turns a null message into "null" instead of throwing, and calls toString
        // on any other object.
        Log.d(tag, String.valueOf(message));
    }

    public void info(Object message) {
        Log.i(tag, String.valueOf(message));
    }

    public void warn(Object message) {
        Log.w(tag, String.valueOf(message));
    }

    public void error(Object message) {
        Log.e(tag, String.valueOf(message));
    }

    public void error(Object message, Throwable throwable) {
        Log.e(tag, String.valueOf(message), throwable);
    }
}
