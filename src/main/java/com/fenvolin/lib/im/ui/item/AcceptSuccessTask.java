/*
 * After a successful accept, passes the row's holder and message back to the notification item's
 * acceptApplication on the UI thread.
 */
package com.fenvolin.lib.im.ui.item;

class AcceptSuccessTask implements Runnable {

	final AcceptCallback owner;

	AcceptSuccessTask(AcceptCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.owner.owner.acceptApplication(owner.owner.holder, owner.owner.message);
	}
}
