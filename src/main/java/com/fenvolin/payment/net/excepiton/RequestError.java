package com.fenvolin.payment.net.excepiton;

/** A failed attempt of a request (timeout, no connection, bad status). */
public class RequestError extends Exception {
    public RequestError(Throwable cause) {
        super(cause);
    }

    public RequestError(String message) {
        super(message);
    }
}
