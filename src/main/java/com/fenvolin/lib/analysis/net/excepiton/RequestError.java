package com.fenvolin.lib.analysis.net.excepiton;

/**
 * Why a request failed; the cause, where there is one, is the exception that stopped it.
 */
public class RequestError extends Exception {

    public RequestError(Throwable cause) {
        super(cause);
    }

    public RequestError(String message) {
        super(message);
    }
}
