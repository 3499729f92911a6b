package com.fenvolin.payment.net.excepiton;

import com.android.internal.util.Predicate;

/**
 * Error described only by a message string, passed unchanged to the RequestError constructor.
 */
public class MessageRequestError extends RequestError {

    static {
        // never runs; only keeps a reference to Predicate
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public MessageRequestError(String detailMessage) {
        super(detailMessage);
    }
}
