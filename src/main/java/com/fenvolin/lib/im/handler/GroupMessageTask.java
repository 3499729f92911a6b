/*
 * Background step for a group message. It loads the group contact by gid with chat type 1 and
 * continues the flow through GroupInfoCallback.
 */
package com.fenvolin.lib.im.handler;

import com.fenvolin.lib.im.ContactManager;
import com.fenvolin.lib.im.IMMessage;
import com.fenvolin.lib.im.report.ImHelper;
import com.fenvolin.lib.im.wire.group.CGroupMsgContent;

class GroupMessageTask implements Runnable {
	final GroupMessageHandler owner;
	final CGroupMsgContent content;
	final IMMessage message;

	GroupMessageTask(GroupMessageHandler owner, CGroupMsgContent content, IMMessage message) {
		this.owner = owner;
		this.content = content;
		this.message = message;
	}

	@Override
	public void run() {
		// Delivery happens inside the load callback, so it waits until the contact load finishes
		// or fails.
		ContactManager.loadContact(ImHelper.toLong(content.gid), 1, new GroupInfoCallback(this));
	}
}
