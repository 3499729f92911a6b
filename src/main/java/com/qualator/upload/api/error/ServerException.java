package com.qualator.upload.api.error;

import com.android.internal.util.Predicate;

/**
 * Sent to onError for status codes 501–600. It extends Throwable, not Exception.
 */
public class ServerException extends Throwable {

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public ServerException() {
    }

    public ServerException(String message) {
        super(message);
    }
}
