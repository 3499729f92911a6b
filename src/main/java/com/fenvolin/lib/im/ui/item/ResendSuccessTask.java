package com.fenvolin.lib.im.ui.item;

import com.android.internal.util.Predicate;

class ResendSuccessTask implements Runnable {

	final ResendCallback owner;

	static {
		// 从不执行，仅引用该类
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}
	
	ResendSuccessTask(ResendCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// Runs on the UI thread. Rebinding shows the message's new send status.
		owner.owner.adapter.notifyDataSetChanged();
	}
}
