/*
 * Loads one page of older messages for a conversation from ChatDatabase, anchored at the head of
 * the in-memory list. Single chats (chatType 0) also collect failed sends and filter the page
 * through MessageRoaming. When that page comes up short, they go to the server through
 * loadMoreFromServer; other chats add the page and report it directly.
 */
package com.fenvolin.lib.im;

import com.fenvolin.lib.im.db.ChatDatabase;
import com.fenvolin.lib.im.db.MessageRoaming;

import java.util.ArrayList;
import java.util.List;

class LoadMessagesTask implements Runnable {

    final IMConversation conversation;

    final int count;

    final boolean newer;

    final MessageLoadCallback listener;

    LoadMessagesTask(IMConversation conversation, MessageLoadCallback listener, int count,
            boolean newer) {
        this.conversation = conversation;
        this.listener = listener;
        this.count = count;
        this.newer = newer;
    }

    @Override
    public void run() {

        // An empty list has no anchor, so the listener gets null at once.
        if (conversation.messages.size() == 0) {
            if (listener != null)
                listener.onMessagesLoaded(null);
            return;
        }

        long mServerMsgId = 0;
        long dbIndex = 0;
        // For contact id 100, getLastMessage returns element 0, the same element getFirstMessage
        // returns, so both branches anchor at the list head.
        if (conversation.contact.mId == 100L) {
            mServerMsgId = conversation.getLastMessage().mServerMsgID;
            dbIndex = conversation.getLastMessage().mDBIndexID;
        } else {
            mServerMsgId = conversation.getFirstMessage().mServerMsgID;
            dbIndex = conversation.getFirstMessage().mDBIndexID;
        }

        List<IMMessage> filterMessages = ChatDatabase.getInstance().getMessages(conversation.contact.mId,
                conversation.chatType,
                mServerMsgId, dbIndex, count);
        List<IMMessage> cachedMessages = new ArrayList<IMMessage>();

        // 单聊时取出发送失败的消息，并按漫游状态过滤本地消息
        if (conversation.chatType == 0 && (conversation.historyLoaded || (!conversation.historyLoaded && !conversation.roamingFailed))) {

            // The condition reduces to historyLoaded or not roamingFailed, so filtering is skipped
            // only after a failed roaming while history is unloaded.
            cachedMessages = MessageRoaming.getInstance().getMessagesBeforePoint(conversation.contact.mId, filterMessages);
            conversation.logger.debug("IMMsgRoaming-getSendErrorMessage() and size is:" + cachedMessages.size());
            filterMessages = MessageRoaming.getInstance().filterMessagesOptional(conversation.contact.mId,
                    filterMessages, conversation.chatType);

        }

        // 请求一次漫游获取历史消息
        if (conversation.chatType == 0
                && (filterMessages == null || filterMessages.size() < count)) {
            // A short or null page goes to the server even when it holds messages; newer is passed
            // as fromBeginning.
            conversation.loadMoreFromServer(listener, filterMessages, newer, cachedMessages);
        } else {
            if (filterMessages != null && filterMessages.size() > 0) {

                conversation.addMessagesAsync(filterMessages, true);
                if (listener != null) {
                    listener.onMessagesLoaded(filterMessages);
                }
            } else if (conversation.chatType != 0) {

                // Other chat types with an empty page get onLoadFailed, then the empty or null
                // list.
                if (listener != null) {
                    listener.onLoadFailed();
                    listener.onMessagesLoaded(filterMessages);
                }
            }
        }
    }
}
