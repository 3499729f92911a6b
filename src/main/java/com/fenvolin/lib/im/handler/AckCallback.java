/*
 * Marks a message as acknowledged in its conversation once the acknowledgement request sent for it
 * gets a reply, using the sender id and chat type stored with the message.
 */
package com.fenvolin.lib.im.handler;

import com.fenvolin.lib.im.ConversationManager;
import com.fenvolin.lib.im.IMConversation;
import com.fenvolin.lib.im.IMMessage;
import com.fenvolin.lib.im.packet.Packet;

class AckCallback extends PassThroughHandler {
	final OfficialMessageHandler owner;
	final IMMessage message;

	AckCallback(OfficialMessageHandler owner, IMMessage message) {
		this.owner = owner;
		this.message = message;
	}

	@Override
	public void handlePush(Packet packet) {
		// The conversation is looked up by the sender's id rather than by the recipient's, and a
		// null result skips the ack mark.
		IMConversation conversation = ConversationManager.getInstance().getOrCreateConversation(message.mFromContact.mId, message.mChatType);
		if (conversation != null)
			conversation.markAckedById(message.mMsgID);
	}
}
