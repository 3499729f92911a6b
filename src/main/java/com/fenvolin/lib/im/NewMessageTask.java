package com.fenvolin.lib.im;

import java.util.Collections;

/**
 * Another app of the same account stored a message from a peer: that conversation is reloaded
 * from the database.
 */
final class NewMessageTask implements Runnable {
    final IMBroadcastReceiver receiver;
    final long from;
    final int chatType;

    NewMessageTask(IMBroadcastReceiver receiver, long from, int chatType) {
        this.receiver = receiver;
        this.from = from;
        this.chatType = chatType;
    }

    @Override
    public void run() {
        if (from > 0) {
            ConversationManager.getInstance().loadConversationsFromDb(Collections.singletonList(from), chatType);
        }
    }
}
