/*
 * Wraps a caller's listener for a server fetch: a loaded contact is saved through
 * ContactManager.saveContact before it is passed on.
 */
package com.fenvolin.lib.im;

final class ContactLoadCallback implements ContactLoadListener {
	
	final int chatType;
	final ContactLoadListener listener;
	final boolean checkLocal;
	final long participantId;
	
	ContactLoadCallback(int chatType, ContactLoadListener listener,
			boolean checkLocal, long participantId) {
		this.chatType = chatType;
		this.listener = listener;
		this.checkLocal = checkLocal;
		this.participantId = participantId;
	}

	@Override
	public void onLoaded(IMContact contact) {
		ContactManager.saveContact(contact, chatType);
		if (listener != null) { 
			listener.onLoaded(contact);
		}
	}

	@Override
	public void onFailed() {				
		// With checkLocal set, a failed fetch falls back to the database copy. Without a listener
		// it drops through and nothing is called.
		if (checkLocal) {
			IMContact cachedContact = ContactManager.queryLocalContact(this.participantId, this.chatType);
			if (cachedContact != null) {
				if (listener != null) {
					listener.onLoaded(cachedContact);
					return;
				}
			}
		}
		if (listener != null) { 
			listener.onFailed();
		}
	}
	
}
