package com.fenvolin.lib.monitor;

/**
 * Names of what the monitor reports.
 */
public class MonitorConstants {

    private MonitorConstants() {
    }

    /** The kind of a failed request. */
    public enum ErrorType {
        ERROR_HTTP,
        ERROR_IMAGE
    }
}
