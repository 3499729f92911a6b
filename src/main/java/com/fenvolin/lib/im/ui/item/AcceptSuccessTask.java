package com.fenvolin.lib.im.ui.item;

import com.android.internal.util.Predicate;

class AcceptSuccessTask implements Runnable {

	final AcceptCallback owner;

	static {
		// 从不执行，仅引用该类
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}
	
	AcceptSuccessTask(AcceptCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// Follows callback, then click listener, then notification item. Holder and message come
		// from the click listener.
		owner.owner.owner.acceptApplication(owner.owner.holder, owner.owner.message);
	}
}
