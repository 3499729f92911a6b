/*
 * Unchecked exception that Checks.checkNotNull throws when a required argument is null.
 */
package com.jalnelix.stompbridge;

public final class NullParamException extends RuntimeException {
    public NullParamException() {
        super();
    }

    public NullParamException(String message) {
        super(message);
    }
}
