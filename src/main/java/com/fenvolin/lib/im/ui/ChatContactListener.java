/*
 * Listens for a contact load on behalf of the chat screen; when it succeeds, the title is set to
 * the contact's name and the member count, and a failure leaves the title as it was.
 */
package com.fenvolin.lib.im.ui;

import com.fenvolin.lib.im.ContactLoadListener;
import com.fenvolin.lib.im.IMContact;

class ChatContactListener implements ContactLoadListener {
    final ChatFragment fragment;

    ChatContactListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoaded(IMContact contact) {
        this.fragment.showTitle(this.fragment.contact.getName(), this.fragment.getMemberCount());
    }

    @Override
    public void onFailed() {
    }
}
