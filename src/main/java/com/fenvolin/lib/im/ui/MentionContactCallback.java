/*
 * Turns a chosen contact into an @-mention that is appended to the input box, followed by a space.
 */
package com.fenvolin.lib.im.ui;

import android.text.TextUtils;

import com.fenvolin.lib.im.IMChatContact;
import com.fenvolin.lib.im.IMGroupMemberContact;
import com.fenvolin.lib.im.ui.item.ChatContactCallback;

class MentionContactCallback implements ChatContactCallback {
    final ChatFragment fragment;

    MentionContactCallback(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onContactChosen(IMChatContact contact) {
        // A null choice leaves the input unchanged.
        if (contact != null) {
            if (contact instanceof IMGroupMemberContact) {
                IMGroupMemberContact memberContact = (IMGroupMemberContact) contact;
                // Group members use their nickname first: an empty nickname with name "Li" appends
                // "@Li ", and if both are empty nothing is appended.
                String name = TextUtils.isEmpty(memberContact.mNickName) ? memberContact.mName
                        : memberContact.mNickName;
                if (!TextUtils.isEmpty(name)) {
                    fragment.inputEditText.append("@" + name + " ");
                }
            } else if (!TextUtils.isEmpty(contact.mName)) {
                fragment.inputEditText.append("@" + contact.mName + " ");
            }
        }
    }
}
