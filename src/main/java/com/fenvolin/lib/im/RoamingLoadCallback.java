/*
 * Merges the local page from LoadMessagesTask with the messages the server roams back for
 * loadMoreFromServer. On success it reinserts cached failed sends, clears the single-chat roaming
 * point, adds the deduplicated merge as history, reports it and saves the roamed messages. An
 * error still shows the local page and records the failure for resetRoaming.
 */
package com.fenvolin.lib.im;

import com.fenvolin.lib.im.db.MessageRoaming;
import com.fenvolin.lib.im.handler.HistoryMessageHandler;
import com.fenvolin.lib.im.handler.HistoryMessageResult;

import java.util.ArrayList;
import java.util.List;

class RoamingLoadCallback extends HistoryMessageHandler {

    final MessageLoadCallback listener;

    final IMConversation conversation;

    final List localMessages;

    final List cachedMessages;

    final long serverMsgID;

    RoamingLoadCallback(IMConversation conversation, MessageLoadCallback listener,
            List localMessages, List cachedMessages, long serverMsgID) {
        this.conversation = conversation;
        this.listener = listener;
        this.localMessages = localMessages;
        this.cachedMessages = cachedMessages;
        this.serverMsgID = serverMsgID;
    }

    @Override
    public void handleHistory(HistoryMessageResult result) {
        // On a null result the listener gets onLoadFailed, then the local page unchanged.
        if (result == null) {
            if (listener != null) {
                listener.onLoadFailed();
                listener.onMessagesLoaded(localMessages);
            }

        } else {
            //从server
            List<IMMessage> resultMessages = new ArrayList<IMMessage>();

            // Local messages come first in the merge, followed by the server ones.
            if (localMessages != null) {
                resultMessages.addAll(localMessages);
            }

            if (result.messages != null) {

                // result.messages is replaced by the list that insertFailedMessages builds from
                // the roamed messages and cachedMessages.
                result.messages = MessageRoaming.getInstance()
                        .insertFailedMessages(conversation, result.messages, cachedMessages);
                resultMessages.addAll(result.messages);
            }

            if (conversation.chatType == 0 && result.messages != null
                    && result.messages.size() > 0) {
                // Runs only for single chats with at least one roamed message; serverMsgID is the
                // anchor captured when the request was built.
                MessageRoaming.getInstance().removePoint(conversation.contact.mId, serverMsgID);
                MessageRoaming.getInstance().onMessagesReceived(conversation.contact.mId,
                        result.messages);
            }

            // resultMessages is never null here, only possibly empty, and when it is empty nothing
            // is added, reported or saved.
            if (resultMessages != null && resultMessages.size() > 0) {

                List<IMMessage> filterMessages = conversation.filterNewMessages(resultMessages);

                conversation.addMessagesAsync(filterMessages, true);
                if (listener != null) {
                    // The listener gets only messages not already in memory; result.messages is
                    // then saved through insertMessagesToDb, which deduplicates again.
                    listener.onMessagesLoaded(filterMessages);
                }

                // 将漫游到的消息入库
                conversation.insertMessagesToDb(result.messages);
            }

        }
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        if (localMessages != null && localMessages.size() > 0) {
            conversation.addMessagesAsync(localMessages, true);
        }

        // roamingFailed makes LoadMessagesTask skip MessageRoaming filtering, and
        // pendingServerMsgID lets resetRoaming later keep only messages from that id on.
        if (conversation.chatType == 0 && !conversation.historyLoaded) {
            conversation.roamingFailed = true;
            conversation.pendingServerMsgID = serverMsgID;
        }
        if (listener != null) {
            listener.onMessagesLoaded(localMessages);
        }
    }

}
