/*
 * Handles the server reply to loadLatestFromServer: new messages are queued for insertion as
 * history and reported, while a null result or an error reports onLoadFailed.
 */
package com.fenvolin.lib.im;

import com.fenvolin.lib.im.handler.HistoryMessageHandler;
import com.fenvolin.lib.im.handler.HistoryMessageResult;

import java.util.List;

class RoamingFetchCallback extends HistoryMessageHandler {

    final IMConversation conversation;

    final MessageLoadCallback listener;

    RoamingFetchCallback(IMConversation conversation, MessageLoadCallback listener) {

        this.conversation = conversation;
        this.listener = listener;
    }

    @Override
    public void handleHistory(HistoryMessageResult result) {
        if (result == null) {
            if (listener != null) {
                listener.onLoadFailed();
            }
        } else {
            List<IMMessage> resultMessages = result.messages;
            // If the reply carries no list, the listener hears nothing.
            if (resultMessages != null) {

                // With one message, filterNewMessages edits result.messages itself, so a duplicate
                // leaves the reported list empty; larger lists are copied first.
                List<IMMessage> filterMessages = conversation.filterNewMessages(resultMessages);

                conversation.addMessagesAsync(filterMessages, true);
                if (listener != null) {
                    // Reports result.messages, which, apart from the single-message case, still
                    // includes messages already held.
                    listener.onMessagesLoaded(result.messages);
                }
            }
        }

    }

    /**
     * Errors are reported to the listener as a failed load.
     */
    @Override
    public void onError(int errorCode, String errorMsg) {
        if (listener != null) {
            listener.onLoadFailed();
        }
    }

}
