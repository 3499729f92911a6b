/*
 * Writes messages to the Android log under a fixed tag, gated by LogConfig's global switches:
 * debug output needs both logging and debug on, while info, warn and error need only logging on.
 * Each one-argument method forwards with a null throwable. The static getLogger hands out the
 * shared Logger2 for a name from LoggerFactory2 rather than a plain Logger.
 */
package com.fenvolin.lib.log;

import android.util.Log;

/**
 * A named logger writing to the Android log under its name as tag, while {@link LogConfig} has
 * logging on. Debug output needs {@link LogConfig#isDebugEnabled()}.
 */
public class Logger {

    protected final String tag;

    protected Logger(String tag) {
        this.tag = tag;
    }

    public static Logger2 getLogger(String tag) {
        return LoggerFactory2.getLogger(tag);
    }

    public void debug(Object msg) {
        debug(msg, null);
    }

    public void debug(Object msg, Throwable t) {
        if (LogConfig.isDebugEnabled()) {
            // String.valueOf turns a null message into "null" instead of failing.
            Log.d(tag, String.valueOf(msg), t);
        }
    }

    public void info(Object msg) {
        info(msg, null);
    }

    public void info(Object msg, Throwable t) {
        if (LogConfig.isEnabled()) {
            Log.i(tag, String.valueOf(msg), t);
        }
    }

    public void warn(Object msg) {
        warn(msg, null);
    }

    public void warn(Object msg, Throwable t) {
        if (LogConfig.isEnabled()) {
            Log.w(tag, String.valueOf(msg), t);
        }
    }

    public void error(Object msg) {
        error(msg, null);
    }

    public void error(Object msg, Throwable t) {
        if (LogConfig.isEnabled()) {
            Log.e(tag, String.valueOf(msg), t);
        }
    }
}
