package com.fenvolin.haidai.activity;

import android.app.Activity;

import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.callback.ActivityCallback;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.live.ResLiveDetail;

/**
 * One page of the live detail, routed by type (100 first page, 101 next page) into the screen's
 * onSuccess.
 */
class LiveDetailCallback extends ActivityCallback<ResLiveDetail> {
    final LiveDetailActivity activity;
    final int type;

    LiveDetailCallback(LiveDetailActivity activity, Activity hostActivity, int type) {
        super(hostActivity);
        this.activity = activity;
        this.type = type;
    }

    @Override
    protected void notifySuccess(ResLiveDetail resLiveDetail) {
        if (resLiveDetail == null) {
            GlobalBuy.e("LiveDetailActivity:resLiveDetail = null");
            notifyError(null);
            return;
        }
        activity.onSuccess(type, resLiveDetail);
    }

    /**
     * Ends the spinner of this request; an empty list then shows the error view.
     */
    @Override
    protected void notifyError(Status status) {
        if (type == 100) {
            activity.listView5.stopRefresh();
        } else {
            activity.listView5.stopLoadMore();
        }
        if (activity.adapter == null || activity.adapter.getCount() == 0) {
            activity.showEmpty();
        }
    }
}
