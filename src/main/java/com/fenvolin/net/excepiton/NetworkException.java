package com.fenvolin.net.excepiton;

/**
 * The network failed: unknown host, refused connection or an I/O failure after the response began.
 */
public class NetworkException extends RequestError {

    public NetworkException(String message) {
        super(message);
    }

    public NetworkException(Throwable cause) {
        super(cause);
    }
}
