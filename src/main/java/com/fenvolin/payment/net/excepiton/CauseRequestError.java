package com.fenvolin.payment.net.excepiton;

import com.android.internal.util.Predicate;

/**
 * Error carrying a cause; the throwable is forwarded to the RequestError constructor unchanged.
 */
public class CauseRequestError extends RequestError {

    static {
        // never runs; only keeps a reference to Predicate
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public CauseRequestError(Throwable throwable) {
        super(throwable);
    }

}
