/*
 * Builds client-to-server STOMP frames with StompHeader and hands each one to send, which
 * StompClient implements.
 */
package com.jalnelix.stompbridge.internal;

import com.jalnelix.stompbridge.StompHeader;
import com.jalnelix.stompbridge.callback.MessageCallback;

abstract class StompRequestSender {
    public void connect(String version, String host) {
        StompHeader header = StompHeader.newHeader();
        header.acceptVersion(version);
        header.host(host);

        // CONNECT carries accept-version and host with an empty body.
        StompFrame frame = StompFrame.create(Command.CONNECT, header.getHeader(), "");
        send(frame);
    }

    /**
     * The callback is not used here; StompClient registers it before calling this method.
     */
    public void subscribe(String dest, String id, MessageCallback callback) {
        StompHeader header = StompHeader.newHeader();
        header.destination(dest);
        header.id(id);

        StompFrame frame = StompFrame.create(Command.SUBSCRIBE, header.getHeader(), "");
        send(frame);

    }

    abstract void send(StompFrame frame);

}
