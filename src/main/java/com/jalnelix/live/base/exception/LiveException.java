package com.jalnelix.live.base.exception;

import com.android.internal.util.Predicate;

/**
 * Unchecked, so callers need not declare or catch it.
 */
public class LiveException extends RuntimeException {
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public LiveException(String errorMessage) {
        super(errorMessage);
    }
}
