/*
 * Runnable run on ImTaskExecutor that loads the contact for one chat id with type 0.
 * ChatOfflineCallback then saves the messages once the load ends.
 */
package com.fenvolin.lib.im.handler;

import com.fenvolin.lib.im.ContactManager;

import java.util.List;

class ChatOfflineTask implements Runnable {

    final ChatOfflineMsgHandler owner;
    final long chatId;
    final List messages;

    ChatOfflineTask(ChatOfflineMsgHandler owner, long chatId, List messages) {
        this.owner = owner;
        this.chatId = chatId;
        this.messages = messages;
    }

    @Override
    public void run() {
        ContactManager.loadContact(chatId,
                0, new ChatOfflineCallback(this));
    }
}
