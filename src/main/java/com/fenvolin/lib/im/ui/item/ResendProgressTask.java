/*
 * Refreshes the adapter on the UI thread for each resend progress report, so every row is rebound.
 */
package com.fenvolin.lib.im.ui.item;

class ResendProgressTask implements Runnable {

	final ResendCallback owner;

	ResendProgressTask(ResendCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.owner.adapter.notifyDataSetChanged();
	}
}
