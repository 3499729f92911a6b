/*
 * Wraps the caller's handler for ChatMessageSender.sendMessage. A reply first updates the message
 * from the group send response and is then forwarded; progress is passed through.
 */
package com.fenvolin.lib.im;

import com.fenvolin.lib.im.handler.PassThroughHandler;
import com.fenvolin.lib.im.handler.ResponseHandler;
import com.fenvolin.lib.im.packet.Packet;

class ChatResendCallback extends PassThroughHandler {

    final ChatMessageSender sender;
    final IMMessage message;
    final ResponseHandler callback;

    ChatResendCallback(ChatMessageSender sender, IMMessage message, ResponseHandler callback) {
        this.sender = sender;
        this.message = message;
        this.callback = callback;
    }

    @Override
    public void deliverResult(Packet response) {
        // Runs before forwarding, so the caller already sees the server msgid and time on the
        // message.
        sender.handleGroupSendResponse(message, response);
        if (callback != null) {
            callback.deliverResult(response);
        }
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        // Only the in-memory status changes here; unlike handleSendFailure, there is no database
        // write and no failure report.
        message.mMsgStatus = 2;
        if (callback != null) {
            callback.onError(errorCode, errorMessage);
        }
    }

    @Override
    public void onProgress(int progress) {
        if (callback != null) {
            callback.onProgress(progress);
        }
    }
}
