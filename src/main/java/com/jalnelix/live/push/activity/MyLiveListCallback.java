/*
 * Receives the my-live list reply and updates MyLiveListActivity's refresh layout, content view,
 * state view and adapter.
 */
package com.jalnelix.live.push.activity;

import android.app.Activity;
import android.view.View;

import com.jalnelix.live.push.api.BaseApiCallback;
import com.jalnelix.live.push.bean.result.MyLiveBean;
import com.jalnelix.live.push.func.share.LiveLogger;
import com.jalnelix.vap.android.Status;

/**
 * Fills the list page; refreshLayout.refreshComplete() is called on both success and error.
 */
class MyLiveListCallback extends BaseApiCallback<MyLiveBean> {

    final MyLiveListActivity outerActivity;

    MyLiveListCallback(MyLiveListActivity myLiveListActivity, Activity activity) {
        super(activity);
        outerActivity = myLiveListActivity;
    }

    @Override
    public void onSuccess(MyLiveBean result) {
        handleMyLives(result);
    }

    @Override
    public void onError(Status status) {
        // The status is logged in full before the retry view is shown.
        LiveLogger.log("loadMyLiveList error : " + status.toString());
        outerActivity.refreshLayout.refreshComplete();
        outerActivity.stateView.showRetry();
    }

    /**
     * Shows the retry view and returns true, which tells BaseApiCallback that this error is
     * handled here.
     */
    @Override
    protected boolean handleErrorInternally(Status status) {
        outerActivity.stateView.showRetry();
        return true;
    }

    public void handleMyLives(MyLiveBean bean) {
        outerActivity.refreshLayout.refreshComplete();
        // The content view is made visible for both the empty and the filled case.
        outerActivity.contentView.setVisibility(View.VISIBLE);
        // A null or empty list shows the empty-state texts. The adapter is not touched, so it
        // keeps any items it had before.
        if (bean.data == null || bean.data.isEmpty()) {
            outerActivity.stateView.showTexts("还没有直播过耶", "快和小伙伴们分享直播");
        } else {
            // The whole list is logged through its toString before the adapter is filled.
            LiveLogger.log("MyLiveList:->:\n" + bean.data.toString());
            outerActivity.stateView.hide();
            outerActivity.adapter.setItems(bean.data);
        }
    }
}
