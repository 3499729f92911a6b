/*
 * Carries a decoded chat packet and the message built from it onto the executor. There, run asks
 * ContactManager to load the sender (from_uid, type 0) and hands the outcome to
 * ChatMessageContactCallback, which reads this task's fields.
 */
package com.fenvolin.lib.im.handler;

import com.fenvolin.lib.im.ContactManager;
import com.fenvolin.lib.im.IMMessage;
import com.fenvolin.lib.im.report.ImHelper;
import com.fenvolin.lib.im.wire.msg.CMsgPBContent;

class ChatMessageTask implements Runnable {

    final CMsgPBContent content;
    final IMMessage message;
    final ChatMessageReceiveHandler handler;

    ChatMessageTask(ChatMessageReceiveHandler handler, CMsgPBContent content, IMMessage message) {
        this.handler = handler;
        this.content = content;
        this.message = message;
    }

    @Override
    public void run() {
        ContactManager.loadContact(ImHelper.toLong(content.from_uid), 0,
                new ChatMessageContactCallback(this));
    }
}
