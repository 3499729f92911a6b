package com.fenvolin.haidai.activity;

import android.app.Activity;
import android.view.View;

import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.callback.ActivityCallback;
import com.jalnelix.vap.globalbuy.model.live.ResLiveList;

/**
 * A page of lives for LiveListActivity, routed by requestType (100 refresh, 101 load more). Keeps
 * the share link, the live count and the first cover for the share button.
 */
class LiveListCallback extends ActivityCallback<ResLiveList> {
    final LiveListActivity activity;
    final int requestType;

    LiveListCallback(LiveListActivity activity, Activity hostActivity, int requestType) {
        super(hostActivity);
        this.activity = activity;
        this.requestType = requestType;
    }

    @Override
    public void notifySuccess(ResLiveList resLiveList) {
        if (resLiveList == null) {
            notifyError(null);
            return;
        }
        activity.shareUrl = resLiveList.shareUrl;
        activity.liveCount = resLiveList.lineCount;
        if (resLiveList.lines != null && resLiveList.lines.size() > 0) {
            activity.shareImageUrl = resLiveList.lines.get(0).img;
        }
        activity.onLiveListLoaded(requestType, resLiveList, resLiveList.isEnd);
    }

    @Override
    public void notifyError(Status status) {
        if (requestType == 100) {
            activity.listView6.stopRefresh();
        } else {
            activity.listView6.stopLoadMore();
        }
        // The list is hidden while the first page loads; then the loading view turns to "no data".
        if (activity.listView6.getVisibility() != View.VISIBLE) {
            activity.showEmptyState();
        }
    }
}
