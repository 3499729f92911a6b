package com.fenvolin.haidai.activity;

import android.app.Activity;

import com.fenvolin.haidai.utils.UiUtils;
import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.callback.ActivityCallback;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.live.LiveEmptySerial;

class PinTopCallback extends ActivityCallback<LiveEmptySerial> {

    final LiveProductListener listener;

    PinTopCallback(LiveProductListener listener, Activity hostActivity) {
        super(hostActivity);
        this.listener = listener;
    }

    @Override
    protected void notifySuccess(LiveEmptySerial result) {
        // A null result is only logged, and the accessor is not called. A non-null result passes
        // 100, just as LiveDeleteCallback does.
        if(result == null) {
            GlobalBuy.e("LiveDetailActivity:resLiveTopItem = null");
        } else {
            this.listener.activity.requestLiveDetail(100);
        }
    }

    /**
     * Logs the status, then shows a toast saying pinning to the top failed.
     */
    @Override
    public void notifyError(Status status) {
        GlobalBuy.e("LiveDetailActivity:status = " + status.toString());
        UiUtils.showCenterToast(this.listener.activity.context, "置顶直播失败，请稍后再试！");
    }
}
