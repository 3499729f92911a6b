package com.fenvolin.lib.im;

/**
 * A failure of the IM session (no network, not logged in, no connection, a bad packet).
 */
public class IMException extends Exception {
    public IMException(String message) {
        super(message);
    }
}
