/*
 * Forwards a non-null contact from the follow-info reply to the listener's onLoaded. A null
 * contact triggers no callback at all.
 */
package com.fenvolin.lib.im;

import com.fenvolin.lib.im.handler.FollowContactHandler;

final class ContactCallback extends FollowContactHandler {
	
	final ContactLoadListener listener;
	
	ContactCallback(ContactLoadListener listener) {
		this.listener = listener;
	}

	@Override
	public void onContact(IMChatContact contact) {
		if (contact != null) {
			if (listener != null) {
				listener.onLoaded(contact);
			}
		}
	}
	
}
