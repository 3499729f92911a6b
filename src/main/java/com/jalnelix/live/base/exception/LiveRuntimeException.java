/*
 * Unchecked exception carrying only a message; StorageUtils throws it for a null context.
 */
package com.jalnelix.live.base.exception;

public class LiveRuntimeException extends RuntimeException {
    public LiveRuntimeException(String errorMessage) {
        super(errorMessage);
    }
}
