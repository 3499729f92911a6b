/*
 * Runnable that ends the recent-contacts list's pull-to-refresh and then reloads the
 * conversations.
 */
package com.fenvolin.lib.im.ui;

class RecentContactResetRunnable implements Runnable {
    final RecentContactFragment fragment;

    RecentContactResetRunnable(RecentContactFragment recentContactFragment) {
        this.fragment = recentContactFragment;
    }

    @Override
    public void run() {
        // The list's refresh state ends before reloading.
        this.fragment.listView.stopRefresh();
        this.fragment.reloadConversations();
    }
}
