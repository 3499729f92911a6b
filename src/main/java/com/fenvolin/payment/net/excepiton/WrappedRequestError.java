package com.fenvolin.payment.net.excepiton;

import com.android.internal.util.Predicate;

/**
 * Wraps an underlying cause; the throwable goes to RequestError as it is.
 */
public class WrappedRequestError extends RequestError {

    static {
        // never runs; only keeps a reference to Predicate
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public WrappedRequestError(Throwable cause) {
        super(cause);
    }

}
