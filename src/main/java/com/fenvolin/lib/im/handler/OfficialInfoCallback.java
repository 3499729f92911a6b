/*
 * Callback for an official-account contact load. Success and failure both deliver the task's
 * message, so the load result is never used.
 */
package com.fenvolin.lib.im.handler;

import com.fenvolin.lib.im.ContactLoadListener;
import com.fenvolin.lib.im.IMContact;

class OfficialInfoCallback implements ContactLoadListener {
	final OfficialMessageTask task;

	OfficialInfoCallback(OfficialMessageTask task) {
		this.task = task;
	}

	@Override
	public void onLoaded(IMContact contact) {
		task.owner.deliver(task.message);
	}

	@Override
	public void onFailed() {
		task.owner.deliver(task.message);
	}
}
