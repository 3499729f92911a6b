/*
 * Turns socket events into STOMP session behavior for one StompClient, reading and writing its
 * package fields. When the socket opens, it sends CONNECT. Each incoming text is parsed as a frame
 * and dispatched by command code. A server-side close that disconnect did not request builds a new
 * socket and reconnects, and the next CONNECTED frame then replays queued frames and calls the
 * connected callback.
 */
package com.jalnelix.stompbridge.internal;

import android.net.Uri;
import android.text.TextUtils;

import com.jalnelix.stompbridge.ConvertMessageCallback;
import com.jalnelix.stompbridge.Logger2;
import com.jalnelix.stompbridge.StompHeader;
import com.jalnelix.stompbridge.callback.MessageCallback;

import org.java_websocket.handshake.ServerHandshake;

final class StompWebSocketListener implements WebSocketListener {
    final StompClient client;

    StompWebSocketListener(StompClient client) {
        this.client = client;
    }

    @Override
    public void onOpen(ServerHandshake serverHandshake) {
        Logger2.logError("StompWebSocketClient is open");
        String host = "";
        try {
            // A URL that cannot be parsed leaves host as an empty string instead of failing the
            // connect.
            host = Uri.parse(client.url).getHost();
        } catch (Exception e) {
        }
        // Offers STOMP versions 1.1 and 1.0 in accept-version.
        client.connect("1.1,1.0", host);
    }

    @Override
    public void onMessage(String message) {
        Logger2.logError("return message :\n" + message + "\n");

        /**
         * 用的是带心跳的STOMP连接
         */
        if (TextUtils.isEmpty(message) || "\n".equals(message)) {
            // Empty text and a lone newline are server heartbeats, not frames, so nothing is
            // parsed for them.
            return;
        }

        StompFrame frame = StompFrame.parse(message);
        int code = frame.getCommand().code;
        if (code == Command.CONNECTED.code) {

            // Frames queued while the socket was down are resent in order now that the session is
            // up.
            if (!client.pendingFrames.isEmpty()) {
                int size = client.pendingFrames.size();
                for (int i = 0; i < size; i++) {
                    client.send(client.pendingFrames.get(i));
                }
                client.pendingFrames.clear();
            }
            // Only a reconnect calls onConnected; the first connect reports through onHeaders.
            if (client.reconnecting) {
                client.reconnecting = false;
                if (client.connectedCallback != null) {
                    client.connectedCallback.onConnected();
                }
            }
            if (client.connectCallback != null) {
                client.connectCallback.onHeaders(frame.getHeaders());
            }
            // This flag is only ever set to true, so the heartbeat schedule starts once per
            // client, even across reconnects.
            if (!client.heartBeatStarted) {
                client.heartBeatStarted = true;
                client.heartBeatScheduler.start(new HeartbeatTask(this));
            }

        } else if (code == Command.MESSAGE.code) {
            // Frames without a subscription header, or whose id has no registered callback, are
            // ignored.
            MessageCallback messageCallback = client.subscriptions.get(
                    frame.getHeaders().get(StompHeader.SUBSCRIPTION));
            if (messageCallback != null) {
                // Sets the client's converter before dispatch so that typed callbacks can parse
                // the body.
                if (messageCallback instanceof ConvertMessageCallback) {
                    ((ConvertMessageCallback) messageCallback).setConverter(client.converter);
                }
                messageCallback.onMessage(frame.getHeaders(), frame.getBody());
            }

        } else if (code == Command.RECEIPT.code) {
            if (client.receiptCallback != null) {
                client.receiptCallback.onReceipt(frame);
            }
            Logger2.logError("Command.RECEIPT-> frame: " + frame);

        } else if (code == Command.ERROR.code) {
            if (client.errorFrameCallback != null) {
                client.errorFrameCallback.onErrorFrame(frame);
            }
            Logger2.logError("Command.ERROR-> frame: " + frame);
        }
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        // remote = true 服务器主动关连接
        // remote = false 手机主动关连接
        if (remote && !client.disconnecting) {
            // 重连
            client.reconnecting = true;
            // Only a server-side close outside disconnect gets here. It reconnects on a new socket
            // built from the headers stored in StompConfig and reuses this listener, and the
            // reconnecting flag makes the next CONNECTED frame call onConnected.
            client.webSocket = StompWebSocket.create(client.url,
                    StompConfig.getInstance().getHeader().getHeader());
            client.webSocket.setListener(this);
            client.connect();

        }
        // The close callback runs even when a reconnect has just started.
        if (client.closeCallback != null) {
            client.closeCallback.onClose(code, reason, remote);
        }
        Logger2.logError("onClose-> code: \n" + code + "\nreason: " + reason + "\nremote: " + remote);
    }

    @Override
    public void onError(Exception ex) {
        // Transport errors go to errorCallback and to the log, and no reconnect is attempted here.
        if (client.errorCallback != null) {
            client.errorCallback.onError(ex);
        }
        Logger2.logError("onError-> ex: \n" + ex.getMessage());
        ex.printStackTrace();
    }
}
