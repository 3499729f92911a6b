/*
 * Conversation listener installed by InitConversationRunnable: a data change refreshes the list
 * and asks roaming to load more, and a contact change rebuilds the message source.
 */
package com.fenvolin.lib.im.ui;

import com.fenvolin.lib.im.ConversationListener;
import com.fenvolin.lib.im.db.MessageRoaming;

class RoamingCallback implements ConversationListener {
    final InitConversationRunnable parent;

    RoamingCallback(InitConversationRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onDataChanged() {
        parent.fragment.logger.debug("IMMsgRoaming-on chatFragment,and begin to refresh()");
        // The refresh comes first, so messages already received are shown before the next roaming
        // load is requested.
        parent.fragment.refreshMessageList();
        MessageRoaming.getInstance().loadMoreIfNeeded(parent.fragment.conversation);
    }

    @Override
    public void onContactChanged() {
        parent.fragment.setupMessageSource();
    }
}
