/*
 * Static pass-throughs to android.util.Log under one tag, and they ignore LoggerConfig's enable
 * switch. Logger uses them to report its own failures without going back through itself.
 */
package com.fenvolin.lib.analysis.log;

import android.util.Log;

/**
 * 组件内部使用的日志类<br/>
 * 
 */
public class PrivateLogger {
    /**
     * Taken from LoggerConfig once, so it reflects whatever context was set before this class was
     * first used.
     */
    private static final String TAG = LoggerConfig.getDefaultTAG();

    public static void info(String msg) {
        Log.i(TAG, msg);
    }
    
    public static void info(String msg, Throwable t) {
        Log.i(TAG, msg, t);
    }
    
    public static void warn(String msg) {
        Log.w(TAG, msg);
    }
    
    public static void warn(String msg, Throwable t) {
        Log.w(TAG, msg, t);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }
    
    public static void debug(String msg, Throwable t) {
        Log.d(TAG, msg, t);
    }
    
    public static void error(String msg) {
        Log.e(TAG, msg);
    }
    
    public static void error(String msg, Throwable t) {
        Log.e(TAG, msg, t);
    }

}
