/*
 * Reply callback for the ack of a received chat message. When the server answers, the message is
 * marked acked by id in the conversation looked up, or created, from its sender and chat type. A
 * null conversation leaves it unmarked.
 */
package com.fenvolin.lib.im.handler;

import com.fenvolin.lib.im.ConversationManager;
import com.fenvolin.lib.im.IMConversation;
import com.fenvolin.lib.im.IMMessage;
import com.fenvolin.lib.im.packet.Packet;

class MessageAckHandler extends PassThroughHandler {
    final ChatMessageReceiveHandler handler;
    final IMMessage message;

    MessageAckHandler(ChatMessageReceiveHandler handler, IMMessage message) {
        this.handler = handler;
        this.message = message;
    }

    @Override
    public void deliverResult(Packet result) {
        IMConversation conversation = ConversationManager.getInstance()
                .getOrCreateConversation(message.mFromContact.mId, message.mChatType);
        if (conversation != null) {
            conversation.markAckedById(message.mMsgID);
        }
    }
}
