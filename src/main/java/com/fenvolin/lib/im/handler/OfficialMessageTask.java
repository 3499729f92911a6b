/*
 * Background step for an official message. It loads the sender contact by from_uid with contact
 * type 2 and passes control to OfficialInfoCallback, which delivers the message.
 */
package com.fenvolin.lib.im.handler;

import com.fenvolin.lib.im.ContactManager;
import com.fenvolin.lib.im.IMMessage;
import com.fenvolin.lib.im.report.ImHelper;
import com.fenvolin.lib.im.wire.official.COfficialMsgContent;

class OfficialMessageTask implements Runnable {
	final OfficialMessageHandler owner;
	final COfficialMsgContent content;
	final IMMessage message;

	OfficialMessageTask(OfficialMessageHandler owner, COfficialMsgContent content, IMMessage message) {
		this.owner = owner;
		this.content = content;
		this.message = message;
	}

	@Override
	public void run() {
		// Delivery happens only from within this load's callback.
		ContactManager.loadContact(ImHelper.toLong(content.from_uid), 2, new OfficialInfoCallback(this));
	}
}
