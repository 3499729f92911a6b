/*
 * Finishes ContactManager.loadContacts. Fetched contacts are saved to cache and database, and then
 * the listener gets one entry per requested id, in request order.
 */
package com.fenvolin.lib.im;

import com.fenvolin.lib.im.handler.FollowContactListHandler;

import java.util.ArrayList;
import java.util.List;

final class ContactListCallback extends FollowContactListHandler {
	
	final ContactListListener callback;
	final long[] ids;
	final List cachedContacts;
	
	ContactListCallback(long[] ids, ContactListListener callback, List cachedContacts) {
		this.ids = ids;
		this.callback = callback;
		this.cachedContacts = cachedContacts;
	}

	@Override
	public void onContacts(List<IMChatContact> contacts) {
		//保存联系人
		if (contacts != null && contacts.size() > 0) {
			for (int i = 0; i < contacts.size(); i++) {
				IMChatContact contact = (IMChatContact)contacts.get(i);
				ContactManager.saveContact(contact, 0);
			}
		}
		
		List<IMChatContact> newContacts = new ArrayList<IMChatContact>();
		for (int i = 0; i < ids.length; i++) {
			// getContact falls back to the database and, for ids the server did not return, to a
			// placeholder plus a background fetch.
			IMChatContact contact = (IMChatContact)ContactManager.getContact(ids[i], 0);
			newContacts.add(contact);
		}
		if (callback != null) {
			callback.onContactsLoaded(newContacts);
		}
	}

	@Override
	public void onError(int code, String error) {
		if (callback != null) {
			// On error the listener gets only the database hits, which may be fewer than the ids
			// asked for.
			callback.onContactsLoaded(cachedContacts);
		}
	}
	
}
