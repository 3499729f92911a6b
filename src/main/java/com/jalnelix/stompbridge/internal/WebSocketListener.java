package com.jalnelix.stompbridge.internal;

/**
 * Socket events as seen by the STOMP layer.
 */
interface WebSocketListener {
    void onOpen(org.java_websocket.b.h serverHandshake);

    void onMessage(String msg);

    void onClose(int code, String reason, boolean remote);

    void onError(Exception ex);
}
