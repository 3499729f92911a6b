package com.fenvolin.lib.log;

/**
 * Switches for the app's loggers: {@link #setEnabled} turns all output on or off, {@link #setDebug}
 * adds the debug and verbose levels.
 */
public class LogConfig {

    private static volatile boolean enabled = false;
    private static volatile boolean debug = false;

    private LogConfig() {
    }

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setDebug(boolean enable) {
        debug = enable;
    }

    public static boolean isDebugEnabled() {
        return enabled && debug;
    }
}
