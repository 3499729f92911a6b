package com.fenvolin.lib.im.ui.item;

import android.widget.Toast;

import com.android.internal.util.Predicate;

class AcceptErrorTask implements Runnable {

	final AcceptCallback owner;
	final String error;

	static {
		// 从不执行，仅引用该类
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}
	
	AcceptErrorTask(AcceptCallback owner, String error) {
		this.owner = owner;
		this.error = error;
	}

	@Override
	public void run() {
		// Restores the clickable accept button and shows the server's tip as a toast.
		owner.owner.holder.actionButton.setEnabled(true);
		owner.owner.holder.actionButton.setText("同意");
		Toast.makeText(owner.owner.context, error, Toast.LENGTH_SHORT).show();
	}
}
