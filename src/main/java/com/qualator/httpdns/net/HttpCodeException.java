package com.qualator.httpdns.net;

import com.android.internal.util.Predicate;

/**
 * Thrown when a response code other than 200 is received.
 */
public class HttpCodeException extends Exception {
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public HttpCodeException(String str) {
        super(str);
    }

    public HttpCodeException() {
    }
}
