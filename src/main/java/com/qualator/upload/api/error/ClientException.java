package com.qualator.upload.api.error;

import com.android.internal.util.Predicate;

/**
 * Sent to onError for status codes 400–500. It extends Throwable, not Exception.
 */
public class ClientException extends Throwable {

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public ClientException() {
    }

    public ClientException(String message) {
        super(message);
    }
}
