/*
 * On each beat, sends a single newline over the owner's client WebSocket. If that send throws, it
 * marks the client as reconnecting, replaces the socket with a new one built from the client url
 * and configured headers, and reconnects.
 */
package com.jalnelix.stompbridge.internal;

import com.jalnelix.stompbridge.HeartBeatListener;
import com.jalnelix.stompbridge.Logger2;

class HeartbeatTask implements HeartBeatListener{

    final StompWebSocketListener owner;

    HeartbeatTask(StompWebSocketListener owner) {
        this.owner = owner;
    }

    @Override
    public void onBeat() {
        try {
            owner.client.webSocket.send("\n");
            Logger2.logError("heartbeat send...");
        } catch (Exception e) {
            Logger2.logError("heartbeat send failed...");
            // 心跳发送失败立即开始重连
            owner.client.reconnecting = true;
            owner.client.webSocket = StompWebSocket.create(owner.client.url, StompConfig.getInstance().getHeader().getHeader());
            // The owner is attached before connect() so that events from the replacement socket
            // reach the same listener.
            owner.client.webSocket.setListener(owner);
            owner.client.connect();
        }
    }
}
