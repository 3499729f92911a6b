package com.fenvolin.lib.monitor;

/**
 * One request's figures for the interface monitor.
 */
public class MonitorRecord {

    public String url;
    /** bytes sent */
    public long requestLength;
    /** bytes received */
    public long responseLength;
    /** milliseconds per attempt */
    public long consumeTime;
    /** the result code in the answer */
    public int resultCode;
    /** the HTTP status */
    public int statusCode;
}
