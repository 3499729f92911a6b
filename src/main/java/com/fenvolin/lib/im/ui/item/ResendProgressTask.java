package com.fenvolin.lib.im.ui.item;

import com.android.internal.util.Predicate;

class ResendProgressTask implements Runnable {

	final ResendCallback owner;

	static {
		// 从不执行，仅引用该类
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}
	
	ResendProgressTask(ResendCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// Runs on the UI thread. Rebinding updates the spinner from the current progress.
		owner.owner.adapter.notifyDataSetChanged();
	}
}
