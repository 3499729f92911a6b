/*
 * Throws NullParamException with the given message when a value is null, and does nothing
 * otherwise.
 */
package com.jalnelix.stompbridge;

public class Checks {
    public static <T> void checkNotNull(T t, String message) {
        if (t == null) {
            throw new NullParamException(String.valueOf(message));
        }
    }
}
