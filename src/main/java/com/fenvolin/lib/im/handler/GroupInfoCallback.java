/*
 * Callback for a group contact load. Success and failure both deliver the task's message with chat
 * type 1, so delivery never depends on whether the load worked.
 */
package com.fenvolin.lib.im.handler;

import com.fenvolin.lib.im.ContactLoadListener;
import com.fenvolin.lib.im.IMContact;

class GroupInfoCallback implements ContactLoadListener {
	final GroupMessageTask task;

	GroupInfoCallback(GroupMessageTask task) {
		this.task = task;
	}

	@Override
	public void onLoaded(IMContact contact) {
		task.owner.deliver(task.content.gid, 1, task.message);
	}

	@Override
	public void onFailed() {
		task.owner.deliver(task.content.gid, 1, task.message);
	}
}
