/*
 * Passes a long press on a group member's avatar to the adapter's listener as a chosen contact,
 * and consumes the event even when no listener is set.
 */
package com.fenvolin.lib.im.ui.item;

import android.view.View;

import com.fenvolin.lib.im.IMChatContact;

class ContactLongClickListener implements View.OnLongClickListener {
	
	final BaseMessageItem owner;
	final IMChatContact contact;

	ContactLongClickListener(BaseMessageItem owner, IMChatContact contact) {
		this.owner = owner;
		this.contact = contact;
	}
	
	@Override
	public boolean onLongClick(View v) {
		if (owner.adapter.getListener() != null) {
			owner.adapter.getListener().onContactChosen(contact);
		}
		return true;
	}
}
