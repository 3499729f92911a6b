/*
 * Wraps the caller's handler for ChatMessageSender.sendMessageTimed, routing replies and errors
 * back into the sender and passing progress through unchanged.
 */
package com.fenvolin.lib.im;

import com.fenvolin.lib.im.handler.PassThroughHandler;
import com.fenvolin.lib.im.handler.ResponseHandler;
import com.fenvolin.lib.im.packet.Packet;

class ChatSendCallback extends PassThroughHandler {

    final ChatMessageSender sender;
    final IMMessage message;
    final ResponseHandler callback;
    /**
     * Taken before sendMessageTimed saved the message, so the reported time includes that save.
     */
    final long startTime;

    ChatSendCallback(ChatMessageSender sender, IMMessage message, ResponseHandler callback, long startTime) {
        this.sender = sender;
        this.message = message;
        this.callback = callback;
        this.startTime = startTime;
    }

    @Override
    public void deliverResult(Packet response) {
        sender.handleSendResponse(message, response);
        if (callback != null) {
            callback.deliverResult(response);
        }
        // Called after the caller's callback returns, so the measured time includes that
        // callback's work.
        sender.reportSendTimeStat(message, startTime);
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        // handleSendFailure already forwards the error to the caller, so it is not forwarded again
        // here.
        sender.handleSendFailure(message, callback, errorCode, errorMessage);
        logger.info("send chat message error" + errorMessage);
    }

    @Override
    public void onProgress(int progress) {
        if (callback != null) {
            callback.onProgress(progress);
        }
    }

}
