package com.fenvolin.net.excepiton;

/**
 * A socket or connect timeout; the request is tried again.
 */
public class TimeoutException extends RequestError {

    public TimeoutException(String message) {
        super(message);
    }

    public TimeoutException(Throwable cause) {
        super(cause);
    }
}
