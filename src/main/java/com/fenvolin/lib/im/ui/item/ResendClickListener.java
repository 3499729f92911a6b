/*
 * Sends the bound message again when the failure icon is tapped, going through BaseMessageItem's
 * static entry point to its private resend.
 */
package com.fenvolin.lib.im.ui.item;

import android.view.View;

import com.fenvolin.lib.im.IMMessage;

class ResendClickListener implements android.view.View.OnClickListener {
	
	final BaseMessageItem owner;
	final IMMessage message;

	ResendClickListener(BaseMessageItem owner, IMMessage message) {
		this.owner = owner;
		this.message = message;
	}

	@Override
	public void onClick(View v) {
		BaseMessageItem.requestResend(owner, message);
	}
}
