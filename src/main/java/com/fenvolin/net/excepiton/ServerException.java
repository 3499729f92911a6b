package com.fenvolin.net.excepiton;

/**
 * The server failed with a status of 500 or more.
 */
public class ServerException extends RequestError {

    public ServerException(String message) {
        super(message);
    }

    public ServerException(Throwable cause) {
        super(cause);
    }
}
