package com.fenvolin.lib.analysis.net.excepiton;

/** No answer was read at all. */
public class NoConnectionError extends RequestError {

    public NoConnectionError(Throwable cause) {
        super(cause);
    }
}
