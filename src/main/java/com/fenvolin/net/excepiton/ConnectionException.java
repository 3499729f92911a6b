package com.fenvolin.net.excepiton;

/**
 * No connection could be made: no response, or an I/O failure before one.
 */
public class ConnectionException extends RequestError {

    public ConnectionException(String message) {
        super(message);
    }

    public ConnectionException(Throwable cause) {
        super(cause);
    }
}
