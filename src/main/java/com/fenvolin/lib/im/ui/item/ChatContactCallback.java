package com.fenvolin.lib.im.ui.item;

import com.fenvolin.lib.im.IMChatContact;

/**
 * Told when a contact's avatar in the chat list is long-pressed.
 */
public interface ChatContactCallback {
	void onContactChosen(IMChatContact contact);
}
