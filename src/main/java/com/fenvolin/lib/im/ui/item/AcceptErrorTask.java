/*
 * Runs on the UI thread after a failed accept, restores the button to enabled with its unaccepted
 * label, and shows the error tip as a short toast.
 */
package com.fenvolin.lib.im.ui.item;

import android.widget.Toast;

class AcceptErrorTask implements Runnable {

	final AcceptCallback owner;
	final String error;

	AcceptErrorTask(AcceptCallback owner, String error) {
		this.owner = owner;
		this.error = error;
	}

	@Override
	public void run() {
		owner.owner.holder.actionButton.setEnabled(true);
		owner.owner.holder.actionButton.setText("同意");
		Toast.makeText(owner.owner.context, error, Toast.LENGTH_SHORT).show();
	}
}
