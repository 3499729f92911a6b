package com.fenvolin.lib.analysis.net.excepiton;

/** Connecting or reading timed out. */
public class TimeoutError extends RequestError {

    public TimeoutError(Throwable cause) {
        super(cause);
    }
}
