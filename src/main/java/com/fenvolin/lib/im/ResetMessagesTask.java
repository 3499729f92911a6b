/*
 * Replaces the conversation's whole in-memory list with a list prepared by resetMessages, then
 * tells the listener.
 */
package com.fenvolin.lib.im;

import java.util.List;

class ResetMessagesTask implements Runnable {

    final List messages;

    final IMConversation conversation;

    ResetMessagesTask(IMConversation conversation, List messages) {

        this.conversation = conversation;
        this.messages = messages;
    }

    @Override
    public void run() {

        conversation.messages.clear();
        // The new list's order becomes the shown order, and any message missing from it is
        // dropped.
        conversation.messages.addAll(messages);
        conversation.logger.debug("IMMsgRoaming-begin to reset message in ui thread,and notify");
        if (conversation.listener != null) {
            conversation.listener.onDataChanged();
        }

    }
}
