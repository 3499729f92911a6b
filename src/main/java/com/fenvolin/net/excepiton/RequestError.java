package com.fenvolin.net.excepiton;

/**
 * A request that failed below the HTTP level; the cause is the underlying exception.
 */
public class RequestError extends Exception {

    public RequestError(String message) {
        super(message);
    }

    public RequestError(Throwable cause) {
        super(cause);
    }
}
