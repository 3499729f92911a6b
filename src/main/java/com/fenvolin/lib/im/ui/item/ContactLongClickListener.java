package com.fenvolin.lib.im.ui.item;

import android.view.View;

import com.android.internal.util.Predicate;
import com.fenvolin.lib.im.IMChatContact;

/**
 * Long-press on a group member's avatar, forwarded to the adapter's listener when one is set.
 */
class ContactLongClickListener implements View.OnLongClickListener {
	
	final BaseMessageItem owner;
	final IMChatContact contact;

	static {
		// 从不执行，仅引用该类
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}
	
	ContactLongClickListener(BaseMessageItem owner, IMChatContact contact) {
		this.owner = owner;
		this.contact = contact;
	}
	
	@Override
	public boolean onLongClick(View v) {
		if (owner.adapter.getListener() != null) {
			owner.adapter.getListener().onContactChosen(contact);
		}
		// Returning true consumes the long-press even with no listener, so no click follows it.
		return true;
	}
}
