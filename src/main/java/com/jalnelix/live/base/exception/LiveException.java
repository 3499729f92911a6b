/*
 * Unchecked exception carrying only a message, so callers need not declare it.
 */
package com.jalnelix.live.base.exception;

public class LiveException extends RuntimeException {
    public LiveException(String errorMessage) {
        super(errorMessage);
    }
}
