/*
 * Sets the recent-contacts fragment's pendingRefresh flag, then smooth-scrolls the list toward the
 * position equal to the adapter count.
 */
package com.fenvolin.lib.im.ui;

class RecentContactScrollToBottom implements Runnable {
    final RecentContactFragment fragment;

    RecentContactScrollToBottom(RecentContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The flag is set before the scroll starts, and RecentContactDataListener clears it later.
        this.fragment.pendingRefresh = true;
        this.fragment.listView.smoothScrollToPosition(this.fragment.adapter.getCount());
    }
}
