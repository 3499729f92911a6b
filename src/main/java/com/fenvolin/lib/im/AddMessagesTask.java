/*
 * Merges a batch of messages into a conversation's in-memory list, then tells the listener and,
 * for newly arrived messages, sends the new-message broadcast.
 */
package com.fenvolin.lib.im;

import java.util.List;

class AddMessagesTask implements Runnable {

    final IMConversation conversation;

    final List messages;

    final boolean newer;

    AddMessagesTask(IMConversation conversation, List messages, boolean newer) {
        this.conversation = conversation;
        this.messages = messages;
        this.newer = newer;
    }

    @Override
    public void run() {
        // Drops messages the conversation already holds, editing the caller's list in place, so a
        // repeated batch adds nothing.
        this.messages.removeAll(conversation.messages);
        if (newer) {
            // 历史消息：普通会话插到头部，系统会话追加到尾部
            conversation.messages.addAll(conversation.contact.mId == 100L ? conversation.messages.size() : 0, messages);
        } else {
            // 新消息：普通会话追加到尾部，系统会话插到头部
            conversation.messages.addAll(conversation.contact.mId != 100L ? conversation.messages.size() : 0, messages);
        }

        if (conversation.listener != null) {

            conversation.listener.onDataChanged();

        }
        // History loads (newer true) skip the broadcast.
        if (!newer) {
            conversation.sendUpdateBroadcast();
        }

    }
}
