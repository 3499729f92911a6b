/*
 * Result handler for sending one chat message. A push marks the fragment's source as sent and
 * reloads the history. An error logs the failure, tells the group manager about a deleted group
 * where that applies, and reloads the roaming messages. A progress code also reloads the history.
 */
package com.fenvolin.lib.im.ui;

import com.fenvolin.lib.im.IMMessage;
import com.fenvolin.lib.im.GroupManager;
import com.fenvolin.lib.im.handler.PassThroughHandler;
import com.fenvolin.lib.im.packet.Packet;

class ChatSendMessageCallback extends PassThroughHandler {
    final IMMessage message;
    final ChatFragment fragment;

    ChatSendMessageCallback(ChatFragment fragment, IMMessage message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void handlePush(Packet packet) {
        logger.info("send message success, content:[" + message.getMsgBodyData() + ")");
        // sourceSent is set only on success, so a failed send leaves the message source unmarked.
        fragment.sourceSent = true;
        fragment.loadHistoryMessages();
    }

    @Override
    public void onError(int code, String desc) {
        // Only in a chat of type 1 does error code 404020 report the contact's group as deleted;
        // any other code or chat type skips that step.
        if (fragment.chatType == 1 && code == 404020) {
            GroupManager.getInstance().notifyGroupDeleted(fragment.contact.mId);
        }
        logger.error("send message error:[" + desc + "], content:[" + message.getMsgBodyData() + ")");
        // On error the roaming messages are reloaded, not the history, and this happens on every
        // error whether or not a group was reported as deleted.
        fragment.loadRoamingMessages();
    }

    @Override
    public void onErrorCode(int code) {
        logger.info("send message progress:" + code);
        fragment.loadHistoryMessages();
    }
}
