package com.fenvolin.lib.im.ui;

import com.android.internal.util.Predicate;

class RecentContactRefreshTask implements Runnable {

    final RecentContactFragment fragment;
    final boolean forceReload;

    // Only references Predicate; the branch never runs.
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    RecentContactRefreshTask(RecentContactFragment fragment, boolean forceReload) {
        this.fragment = fragment;
        this.forceReload = forceReload;
    }

    @Override
    public void run() {
        // Ends the refresh first, rebuilds the conversation list, then ends the load-more state and
        // lets load-more stay on only with forceReload.
        fragment.listView.stopRefresh();
        fragment.reloadConversations();
        fragment.listView.stopLoadMore();
        fragment.listView.setPullLoadEnable(forceReload);
    }
}
