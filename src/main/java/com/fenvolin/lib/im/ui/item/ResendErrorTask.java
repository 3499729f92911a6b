/*
 * Refreshes the adapter on the UI thread after a failed resend, so every row is rebound.
 */
package com.fenvolin.lib.im.ui.item;

class ResendErrorTask implements Runnable {

	final ResendCallback owner;

	ResendErrorTask(ResendCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.owner.adapter.notifyDataSetChanged();
	}
}
