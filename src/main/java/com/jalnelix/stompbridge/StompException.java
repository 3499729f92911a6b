/*
 * Unchecked exception for bad STOMP arguments, empty URLs and malformed frames.
 */
package com.jalnelix.stompbridge;

public final class StompException extends RuntimeException {
    public StompException() {
        super();
    }

    public StompException(String message) {
        super(message);
    }
}
