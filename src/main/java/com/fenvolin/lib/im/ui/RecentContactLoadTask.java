/*
 * Background task that reads every conversation from the conversation manager and gives the list
 * to the recent-contacts fragment to apply.
 */
package com.fenvolin.lib.im.ui;

import com.fenvolin.lib.im.ConversationManager;
import com.fenvolin.lib.im.IMConversation;

import java.util.List;

class RecentContactLoadTask implements Runnable {
    final RecentContactFragment fragment;

    RecentContactLoadTask(RecentContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        List<IMConversation> imConversations = ConversationManager.getInstance().getAllConversations();
        fragment.applyConversations(imConversations);
    }
}
