/*
 * Turns a message body string into an instance of the requested class.
 */
package com.jalnelix.stompbridge;

public interface MessageConverter {
    <T> T parse(String message, Class<T> type);
}
