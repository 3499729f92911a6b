/*
 * Listener that reloads the recent-contact conversations on every event, whatever the event's
 * value is.
 */
package com.fenvolin.lib.im.ui;

import com.fenvolin.lib.im.IntListener;

class RecentContactRefreshListener implements IntListener {
    final RecentContactFragment fragment;

    RecentContactRefreshListener(RecentContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void notifyEvent(int event) {
        this.fragment.reloadConversations();
    }
}
