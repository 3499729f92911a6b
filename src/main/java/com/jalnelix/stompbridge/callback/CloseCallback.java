/*
 * Receives the close code, the reason and whether the server closed the socket.
 */
package com.jalnelix.stompbridge.callback;

public interface CloseCallback {
    void onClose(int code, String reason, boolean remote);
}
