/*
 * Handles an avatar tap by resolving which contact to show and broadcasting a head-click event
 * with that contact, the chat type and the conversation's target id.
 */
package com.fenvolin.lib.im.ui.item;

import android.content.Intent;
import android.view.View;

import com.fenvolin.lib.im.ContactManager;
import com.fenvolin.lib.im.IMChatContact;
import com.fenvolin.lib.im.IMMessage;
import com.fenvolin.lib.im.ImSessionManager;
import com.fenvolin.lib.im.body.ApplicationMsgBody;
import com.fenvolin.lib.im.report.BroadcastActions;
import com.fenvolin.lib.im.report.ImHelper;

class MessageClickListener implements android.view.View.OnClickListener {

	final BaseMessageItem owner;
	final IMMessage message;

	MessageClickListener(BaseMessageItem owner, IMMessage message) {
		this.owner = owner;
		this.message = message;
	}

	@Override
	public void onClick(View v) {
		// Taps on messages with show type 102 are ignored.
		if (message.mMsgShowType != 102) {
			Intent intent = new Intent(BroadcastActions.contactInfoAction(v.getContext()));
			IMChatContact contact = null;
			// Sent messages resolve to the current user. Received application messages (show type
			// 100) resolve to the applicant from the body, and all others resolve to the
			// participant.
			if (message.mMsgDirect == 1) {
				contact = ImSessionManager.getInstance().getUserContact();
			}
			else {
				if (message.mMsgShowType == 100) {
					ApplicationMsgBody myBody = (ApplicationMsgBody) message.mMsgBody;
					contact = (IMChatContact) ContactManager.getContact(myBody.getJoinUid(), 0);
				}
				else {
					contact = (IMChatContact) ContactManager.getContact(message.getParticipantUid(), 0);
				}
			}
			intent.putExtra("contact", contact);
			intent.putExtra("key_chat_type", message.mChatType);
			// In a non-group chat (type 0), the contact is also reloaded through the cache before
			// the broadcast.
			if (message.mChatType == 0) {
				ContactManager.loadContactWithCache(contact.mId, message.mChatType, null, true);
			}
			ImHelper.sendContactHeadClickBroadcast(v.getContext(), contact, message.mChatType, message.mToContact.mId);
		}
	}
}
