/*
 * Finishes a ChatOfflineTask once its contact load ends. It hands the task's chat id and messages
 * to the owning handler for saving whether the load succeeded or failed, and it ignores the loaded
 * contact.
 */
package com.fenvolin.lib.im.handler;

import com.fenvolin.lib.im.ContactLoadListener;
import com.fenvolin.lib.im.IMContact;

class ChatOfflineCallback implements ContactLoadListener {

    final ChatOfflineTask task;

    ChatOfflineCallback(ChatOfflineTask task) {
        this.task = task;
    }

    @Override
    public void onLoaded(IMContact contact) {
        task.owner.saveChatMessages(task.chatId, task.messages);
    }

    @Override
    public void onFailed() {
        task.owner.saveChatMessages(task.chatId, task.messages);
    }
}
