package com.fenvolin.lib.analysis.net.excepiton;

/** The request could not reach the server (unknown host, refused, broken). */
public class NetworkError extends RequestError {

    public NetworkError(Throwable cause) {
        super(cause);
    }
}
