/*
 * Receives the four socket events that StompWebSocket forwards: open, text message, close and
 * error.
 */
package com.jalnelix.stompbridge.internal;

import org.java_websocket.handshake.ServerHandshake;

interface WebSocketListener {
    void onOpen(ServerHandshake serverHandshake);

    void onMessage(String msg);

    void onClose(int code, String reason, boolean remote);

    void onError(Exception ex);
}
