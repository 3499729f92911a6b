/*
 * Puts a conversation list on the recent-contacts screen. The list is filtered by type, given to
 * the adapter, and the pull-to-load and pull-to-refresh gestures are set from its size.
 */
package com.fenvolin.lib.im.ui;

import java.util.List;

class RecentContactUiUpdate implements Runnable {
    final List list;
    final RecentContactFragment fragment;

    RecentContactUiUpdate(RecentContactFragment fragment, List list) {
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    public void run() {
        List filterList = this.fragment.filterByType(list);
        fragment.logger.info("IMMsgRoaming-refreshInUIThread() and conversationlist size:" + filterList.size());
        this.fragment.adapter.setItems(filterList);
        if (!this.fragment.isOfficialType) {
            // Load-more turns on at 150 entries or more, so 150 enables it and 149 does not.
            // Refresh needs at least one entry.
            this.fragment.listView.setPullLoadEnable(filterList.size() >= 150);
            this.fragment.listView.setPullRefreshEnable(filterList.size() > 0);
        } else {
            // In official type both pull gestures stay off, whatever the size of the list.
            this.fragment.listView.setPullLoadEnable(false);
            this.fragment.listView.setPullRefreshEnable(false);
        }
        // Loading ends on both paths, once the adapter holds the filtered list.
        this.fragment.setLoading(false);
    }
}
