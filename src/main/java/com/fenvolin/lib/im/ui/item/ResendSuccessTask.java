/*
 * Refreshes the adapter on the UI thread once a resend succeeds, so every row is rebound.
 */
package com.fenvolin.lib.im.ui.item;

class ResendSuccessTask implements Runnable {

	final ResendCallback owner;

	ResendSuccessTask(ResendCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.owner.adapter.notifyDataSetChanged();
	}
}
