/*
 * Receives each STOMP ERROR frame that StompWebSocketListener parses.
 */
package com.jalnelix.stompbridge.callback;

import com.jalnelix.stompbridge.internal.StompFrame;

/**
 * stomp的错误消息响应
 */
public interface ErrorFrameCallback {
    void onErrorFrame(StompFrame frame);
}
