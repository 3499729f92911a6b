/*
 * Receives each RECEIPT frame that StompWebSocketListener parses.
 */
package com.jalnelix.stompbridge.callback;

import com.jalnelix.stompbridge.internal.StompFrame;

/**
 * stomp的消息回执
 */
public interface ReceiptCallback {
    void onReceipt(StompFrame frame);
}
