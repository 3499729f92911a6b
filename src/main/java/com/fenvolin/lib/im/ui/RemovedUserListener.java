/*
 * Handles a long-valued event that names a user. If it matches the open chat's contact, the uid is
 * added to CustomerServiceState's blocked uids, and in a child-user session the fragment is also
 * told the contact was converted.
 */
package com.fenvolin.lib.im.ui;

import com.fenvolin.lib.im.ImSessionManager;
import com.fenvolin.lib.im.LongEventListener;
import com.fenvolin.lib.im.ui.customerservice.CustomerServiceState;

class RemovedUserListener implements LongEventListener {
    final ChatFragment fragment;

    RemovedUserListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(long value) {
        // Any other value is ignored.
        if(fragment.contact.mId == value) {
            fragment.logger.debug("child:has receive h5 notify,need to remove this user");
            CustomerServiceState.getInstance().addBlockedUid(value);
            if(ImSessionManager.getInstance().isChildUser()) {
                fragment.onContactConverted(value);
            }
        }
    }
}
