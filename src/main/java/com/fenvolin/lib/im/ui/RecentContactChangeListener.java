/*
 * Roaming-sync listener for the recent-contacts screen. Once a sync completes, the deleted
 * conversation IDs are passed to the fragment.
 */
package com.fenvolin.lib.im.ui;

import com.fenvolin.lib.im.RoamingListener;

import java.util.Set;

class RecentContactChangeListener implements RoamingListener {
    final RecentContactFragment fragment;

    RecentContactChangeListener(RecentContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSyncComplete(Set<Long> loadIds, Set<Long> deleteIds) {
        // deleteIds is passed on exactly as received.
        this.fragment.deleteConversations(deleteIds);
    }

    @Override
    public void onError(int code, String msg) {
        // Code and message are unused; every error ends the loading state.
        this.fragment.setLoading(false);
    }
}
