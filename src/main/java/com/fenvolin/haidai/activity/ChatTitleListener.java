package com.fenvolin.haidai.activity;

import com.fenvolin.lib.im.ContactLoadListener;
import com.fenvolin.lib.im.IMContact;

/**
 * Sets the chat title to the loaded contact's name. A null contact or a failed load leaves the
 * title as it was.
 */
class ChatTitleListener implements ContactLoadListener {

    final ImChatActivity activity;

    ChatTitleListener(ImChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(IMContact contact) {
        if (contact != null) {
            this.activity.setTitle(contact.getName());
        }

    }

    @Override
    public void onFailed() {
    }
}
