/*
 * Bridges contact loading back to the receive handler: whether the sender's contact loads or
 * fails, the task's message is dispatched as a one-to-one chat (type 0) with the packet's sync
 * flag, with the loaded contact or null.
 */
package com.fenvolin.lib.im.handler;

import com.fenvolin.lib.im.ContactLoadListener;
import com.fenvolin.lib.im.IMContact;
import com.fenvolin.lib.im.report.ImHelper;

class ChatMessageContactCallback implements ContactLoadListener {

    final ChatMessageTask task;

    ChatMessageContactCallback(ChatMessageTask task) {
        this.task = task;
    }

    @Override
    public void onLoaded(IMContact contact) {
        task.handler.dispatchMessage(task.message.getParticipantUid(), 0,
                task.message, ImHelper.toInt(task.content.sync_flag), contact);
    }

    @Override
    public void onFailed() {
        task.handler.dispatchMessage(task.message.getParticipantUid(), 0,
                task.message, ImHelper.toInt(task.content.sync_flag), null);
    }
}
