package com.fenvolin.lib.analysis.net.excepiton;

/** The request succeeded but the answer was empty. */
public class ProxyEmptyError extends RequestError {

    public ProxyEmptyError(String message) {
        super(message);
    }
}
