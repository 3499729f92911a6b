/*
 * Ties a STOMP session to one WebSocket connection. The constructor builds a StompWebSocket with a
 * StompWebSocketListener that reacts to socket events, connect opens the socket, and the listener
 * sends the STOMP CONNECT frame once the socket is open. StompRequestSender builds the outgoing
 * frames and send writes them; frames that fail to send go into pendingFrames, which the listener
 * replays on the next CONNECTED frame. The listener reads the callbacks, flags, subscriptions and
 * converter directly from these package-visible fields.
 */
package com.jalnelix.stompbridge.internal;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.jalnelix.stompbridge.Checks;
import com.jalnelix.stompbridge.HeartBeatConfig;
import com.jalnelix.stompbridge.HeartBeatScheduler;
import com.jalnelix.stompbridge.JsonConverter;
import com.jalnelix.stompbridge.Logger2;
import com.jalnelix.stompbridge.MessageConverter;
import com.jalnelix.stompbridge.StompException;
import com.jalnelix.stompbridge.callback.CloseCallback;
import com.jalnelix.stompbridge.callback.ConnectedCallback;
import com.jalnelix.stompbridge.callback.ErrorCallback;
import com.jalnelix.stompbridge.callback.ErrorFrameCallback;
import com.jalnelix.stompbridge.callback.HeadersCallback;
import com.jalnelix.stompbridge.callback.MessageCallback;
import com.jalnelix.stompbridge.callback.ReceiptCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StompClient extends StompRequestSender {
    StompWebSocket webSocket;
    String url;

    HeadersCallback connectCallback;
    ConnectedCallback connectedCallback;
    ErrorFrameCallback errorFrameCallback;
    ReceiptCallback receiptCallback;
    CloseCallback closeCallback;
    ErrorCallback errorCallback;

    HeartBeatScheduler heartBeatScheduler;

    /**
     * These flags are volatile because socket callbacks and the caller's thread both read and
     * write them; heartBeatStarted is never set back to false, so a reconnect does not start a
     * second heartbeat.
     */
    volatile boolean heartBeatStarted = false;
    volatile boolean disconnecting = false;
    volatile boolean reconnecting = false;

    /**
     * Maps each subscription id to its callback; the listener looks up the subscription header of
     * every MESSAGE frame here.
     */
    ArrayMap<String, MessageCallback> subscriptions = new ArrayMap<>();
    List<StompFrame> pendingFrames = new ArrayList<>();
    MessageConverter converter = new JsonConverter();

    private StompClient(String url, Map<String, String> headers) {
        if (TextUtils.isEmpty(url)) {
            throw new StompException("WDStompClient url can not be null!");
        }
        Checks.checkNotNull(headers, "WDStompClient header can not be null!");
        this.url = url;
        this.webSocket = StompWebSocket.create(url, headers);
        this.webSocket.setListener(new StompWebSocketListener(this));

        heartBeatScheduler = new HeartBeatScheduler();
        heartBeatScheduler.setConfig(HeartBeatConfig.create());
    }

    static StompClient create(String url, Map<String, String> headers) {
        return new StompClient(url, headers);
    }

    public synchronized void connect() {
        // Reuses the last HeadersCallback, which the reconnect path in StompWebSocketListener
        // relies on.
        connect(connectCallback);
    }

    public synchronized void connect(HeadersCallback listener) {
        this.connectCallback = listener;
        this.webSocket.connect();
    }

    public void disconnect() {
        // Set before closing so that StompWebSocketListener.onClose treats the close as intended
        // and does not reconnect.
        disconnecting = true;
        webSocket.close();

        // From here on, send only logs and returns, because webSocket is null.
        webSocket = null;
        connectCallback = null;
        errorFrameCallback = null;
        receiptCallback = null;
        closeCallback = null;
        errorCallback = null;
        heartBeatScheduler.stop();
        subscriptions.clear();
        pendingFrames.clear();
    }

    public void setConnectedCallback(ConnectedCallback callback) {
        this.connectedCallback = callback;
    }

    @Override
    public void subscribe(String dest, String id, MessageCallback callback) {
        // The callback is registered before the SUBSCRIBE frame goes out, so it is already in
        // place when MESSAGE frames for this id arrive.
        subscriptions.put(id, callback);
        super.subscribe(dest, id, callback);
    }

    public void subscribe(String dest, MessageCallback callback) {
        subscribe(dest, SubscriptionIdGenerator.generateId(), callback);
    }

    @Override
    void send(StompFrame frame) {
        if (webSocket == null) {
            Logger2.logError("WebSocketClient is null!");
            return;
        }
        if (frame == null) {
            Logger2.logError("Request frame is null!");
            return;
        }

        String frameMessage = StompFrame.serialize(frame.getCommand(), frame.getHeaders(),
                frame.getBody());
        Logger2.logError("request frame: \n" + frameMessage);
        try {
            webSocket.send(frameMessage);
        } catch (Exception e) {
            // Any send failure, for example while the socket is not open yet, queues the frame to
            // be replayed after CONNECTED.
            pendingFrames.add(frame);
            Logger2.logError("StompWebSocketClient is not connected!");
        }
        return;
    }
}
