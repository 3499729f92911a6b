/*
 * Listener used by getContact: a loaded contact is merged and saved through saveContact, and a
 * failure is ignored.
 */
package com.fenvolin.lib.im;

final class ContactSaveCallback implements ContactLoadListener {
	
	final int chatType;
	
	ContactSaveCallback(int chatType) {
		this.chatType = chatType;
	}

	@Override
	public void onLoaded(IMContact contact) {
		ContactManager.saveContact(contact, this.chatType);
	}

	@Override
	public void onFailed() {
	}
	
}
