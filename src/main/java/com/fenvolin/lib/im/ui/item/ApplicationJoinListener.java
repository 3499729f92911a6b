/*
 * Handles a tap on an application row by looking up the joining user and broadcasting a contact
 * head-click event for that user, the message's chat type and the conversation's target id.
 */
package com.fenvolin.lib.im.ui.item;

import android.content.Intent;
import android.view.View;

import com.fenvolin.lib.im.ContactManager;
import com.fenvolin.lib.im.IMChatContact;
import com.fenvolin.lib.im.IMMessage;
import com.fenvolin.lib.im.body.ApplicationMsgBody;
import com.fenvolin.lib.im.report.BroadcastActions;
import com.fenvolin.lib.im.report.ImHelper;

class ApplicationJoinListener implements android.view.View.OnClickListener {

	final ApplicationNotificationItem owner;
	final ApplicationMsgBody body;
	final IMMessage message;

	ApplicationJoinListener(ApplicationNotificationItem owner,
			ApplicationMsgBody applicationBody, IMMessage message) {
		this.owner = owner;
		this.body = applicationBody;
		this.message = message;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(BroadcastActions.contactInfoAction(v.getContext()));
		// The lookup uses the join uid from the body, so the applicant is shown, not whoever sent
		// the notification; the cast expects ContactManager to return an IMChatContact.
		IMChatContact contact = (IMChatContact) ContactManager.getContact(body.getJoinUid(), 0);
		intent.putExtra("contact", contact);
		intent.putExtra("key_chat_type", message.mChatType);
		ImHelper.sendContactHeadClickBroadcast(v.getContext(), contact, message.mChatType, message.mToContact.mId);
	}
}
