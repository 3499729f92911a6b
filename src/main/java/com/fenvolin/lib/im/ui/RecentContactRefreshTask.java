package com.fenvolin.lib.im.ui;

class RecentContactRefreshTask implements Runnable {

    final RecentContactFragment fragment;
    final boolean forceReload;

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
