package com.fenvolin.lib.im.ui.item;

import android.view.View;

import com.android.internal.util.Predicate;
import com.fenvolin.lib.im.IMMessage;

/**
 * Retry icon handler. It goes through the static requestResend because resend is private to
 * BaseMessageItem.
 */
class ResendClickListener implements android.view.View.OnClickListener {
	
	final BaseMessageItem owner;
	final IMMessage message;

	static {
		// 从不执行，仅引用该类
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}
	
	ResendClickListener(BaseMessageItem owner, IMMessage message) {
		this.owner = owner;
		this.message = message;
	}

	@Override
	public void onClick(View v) {
		BaseMessageItem.requestResend(owner, message);
	}
}
