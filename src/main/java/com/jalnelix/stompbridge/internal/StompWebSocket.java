package com.jalnelix.stompbridge.internal;

import com.jalnelix.stompbridge.Logger2;

import java.net.URI;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import javax.net.ssl.SSLContext;

import org.java_websocket.drafts.Draft;

/**
 * Bridges socket events to a WebSocketListener.
 */
class StompWebSocket extends org.java_websocket.a.d {
    private WebSocketListener listener;

    private StompWebSocket(URI serverUri, Draft draft,
                           Map<String, String> headers, int connectTimeout) {
        super(serverUri, draft, headers, connectTimeout);

        // SSL is read from the global StompConfig when the socket is built.
        if (StompConfig.getInstance().isSslEnabled()) {
            try {
                // If the default SSLContext is unavailable, the error is only logged and
                // construction goes on.
                SSLContext context = SSLContext.getDefault();
                this.a(new org.java_websocket.a.b(context));
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
                Logger2.logError("NoSuchAlgorithmException");
            }
        }
    }

    static StompWebSocket create(String url, Map<String, String> headers) {
        // Every reconnect builds a new instance through here, with connect timeout 10.
        return new StompWebSocket(URI.create(url), new org.java_websocket.drafts.a_2(), headers, 10);
    }

    /**
     * Each override forwards to the listener; with no listener set the event is dropped.
     */
    @Override
    public void a(org.java_websocket.b.h serverHandshake) {
        if (listener != null) {
            listener.onOpen(serverHandshake);
        }
    }

    @Override
    public void a(String s) {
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
    public void a(Exception e) {
        if (listener != null) {
            listener.onError(e);
        }
    }

    public void setListener(WebSocketListener listener) {
        this.listener = listener;
    }
}
