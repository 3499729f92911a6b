package com.jalnelix.live.base.exception;

import com.android.internal.util.Predicate;

/**
 * Unchecked; StorageUtils.getCacheDirectory throws it for a null Context.
 */
public class LiveRuntimeException extends RuntimeException {
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public LiveRuntimeException(String errorMessage) {
        super(errorMessage);
    }
}
