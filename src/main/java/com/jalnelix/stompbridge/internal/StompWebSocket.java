/*
 * Wraps the Java-WebSocket client for one connection attempt. It is built on the RFC 6455 draft
 * with the handshake headers, swaps in an SSL socket when StompConfig enables SSL, and forwards
 * each socket event to a single WebSocketListener. StompClient creates it through create and sets
 * a StompWebSocketListener on it before connecting.
 */
package com.jalnelix.stompbridge.internal;

import com.jalnelix.stompbridge.Logger2;

import java.io.IOException;
import java.net.URI;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import javax.net.ssl.SSLContext;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.handshake.ServerHandshake;

class StompWebSocket extends WebSocketClient {
    private WebSocketListener listener;

    private StompWebSocket(URI serverUri, Draft draft,
                           Map<String, String> headers, int connectTimeout) {
        super(serverUri, draft, headers, connectTimeout);

        // Uses the socket factory of the platform default SSLContext to create an unconnected
        // socket for the library to use.
        if (StompConfig.getInstance().isSslEnabled()) {
            try {
                SSLContext context = SSLContext.getDefault();
                this.setSocket(context.getSocketFactory().createSocket());
            } catch (NoSuchAlgorithmException | IOException e) {
                e.printStackTrace();
                Logger2.logError("NoSuchAlgorithmException");
            }
        }
    }

    static StompWebSocket create(String url, Map<String, String> headers) {
        // Every reconnect builds a new instance through here, with connect timeout 10 seconds (in ms).
        return new StompWebSocket(URI.create(url), new Draft_6455(), headers, 10 * 1000);
    }

    @Override
    public void onOpen(ServerHandshake serverHandshake) {
        // Events that arrive before setListener, or while the listener is null, are dropped; every
        // handler below does the same check.
        if (listener != null) {
            listener.onOpen(serverHandshake);
        }
    }

    @Override
    public void onMessage(String s) {
        if (listener != null) {
            listener.onMessage(s);
        }
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        if (listener != null) {
            listener.onClose(code, reason, remote);
        }
    }

    @Override
    public void onError(Exception e) {
        if (listener != null) {
            listener.onError(e);
        }
    }

    public void setListener(WebSocketListener listener) {
        this.listener = listener;
    }
}
