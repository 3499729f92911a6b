package com.fenvolin.lib.analysis.net.excepiton;

/** The server failed (status 500 and above). */
public class ServerError extends RequestError {

    public ServerError(Throwable cause) {
        super(cause);
    }
}
