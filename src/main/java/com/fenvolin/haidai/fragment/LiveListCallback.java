/*
 * Feeds a page of lives to LiveListFragment.onDataReceived together with its refreshType. A null
 * body is dropped without stopping any list indicator. On error, the indicator that matches
 * refreshType is stopped.
 */
package com.fenvolin.haidai.fragment;

import android.support.v4.app.Fragment;

import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.callback.FragmentCallback;
import com.jalnelix.vap.globalbuy.model.live.ResLiveList;

/**
 * A page of lives for LiveListFragment, routed by refreshType (100 refresh, 101 load more).
 */
class LiveListCallback extends FragmentCallback<ResLiveList> {
    final LiveListFragment fragment;
    final int refreshType;

    LiveListCallback(LiveListFragment fragment, Fragment host, int refreshType) {
        super(host);
        this.fragment = fragment;
        this.refreshType = refreshType;
    }

    @Override
    protected void notifySuccess(ResLiveList data) {
        if (data != null) {
            fragment.onDataReceived(refreshType, data);
        }
    }

    @Override
    protected void notifyError(Status status) {
        // Any value other than 100 is handled as a load-more.
        if (refreshType == 100) {
            fragment.listView.stopRefresh();
        } else {
            fragment.listView.stopLoadMore();
        }
        // The empty view shows only when there is no adapter yet or it holds no rows, so lives
        // already listed stay visible after a failed page.
        if (fragment.liveAdapter == null || fragment.liveAdapter.getCount() == 0) {
            fragment.showEmptyView();
        }
    }
}
