/*
 * Checked exception with an optional message, thrown when an HTTP reply is not 200.
 */
package com.qualator.httpdns.net;

public class HttpCodeException extends Exception {
    public HttpCodeException(String message) {
        super(message);
    }

    public HttpCodeException() {
    }
}
