package com.fenvolin.lib.log;

import android.util.Log;

/**
 * The logger most of the app uses: {@link Logger} with the verbose level and {@link #log}, a
 * debug-level line.
 */
public class Logger2 extends Logger {

    protected Logger2(String tag) {
        super(tag);
    }

    public void verbose(Object msg) {
        if (LogConfig.isDebugEnabled()) {
            Log.v(tag, String.valueOf(msg));
        }
    }

    public void log(Object msg) {
        debug(msg);
    }
}
