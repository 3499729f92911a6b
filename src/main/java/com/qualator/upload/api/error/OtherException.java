package com.qualator.upload.api.error;

import com.android.internal.util.Predicate;

/**
 * Sent to onError for non-200, non-redirect HTTP codes; it extends Throwable.
 */
public class OtherException extends Throwable {

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public OtherException() {
    }
}
