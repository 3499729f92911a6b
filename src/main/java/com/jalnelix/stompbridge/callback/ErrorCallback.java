/*
 * Receives WebSocket transport exceptions forwarded by StompWebSocketListener.
 */
package com.jalnelix.stompbridge.callback;

public interface ErrorCallback {
    void onError(Exception ex);
}
