/*
 * Removes the given messages from the conversation's in-memory list and tells the listener;
 * deletes, temp-message cleanup and trimming post it.
 */
package com.fenvolin.lib.im;

import java.util.List;

class RemoveMessagesTask implements Runnable {

    final List messages;

    final IMConversation conversation;

    RemoveMessagesTask(IMConversation conversation, List messages) {
        this.conversation = conversation;
        this.messages = messages;
    }

    @Override
    public void run() {
        conversation.messages.removeAll(messages);
        if (conversation.listener != null) {
            conversation.listener.onDataChanged();
        }

    }
}
