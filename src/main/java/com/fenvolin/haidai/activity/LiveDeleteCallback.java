package com.fenvolin.haidai.activity;

import android.app.Activity;

import com.fenvolin.haidai.utils.UiUtils;
import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.callback.ActivityCallback;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.live.LiveReservedSlot;

class LiveDeleteCallback extends ActivityCallback<LiveReservedSlot> {

    final LiveProductListener listener;

    LiveDeleteCallback(LiveProductListener listener, Activity hostActivity) {
        super(hostActivity);
        this.listener = listener;
    }

    /**
     * The result is not read. Success passes 100 to the same LiveDetailActivity method, requestLiveDetail, that
     * PinTopCallback uses.
     */
    @Override
    protected void notifySuccess(LiveReservedSlot result) {
        this.listener.activity.requestLiveDetail(100);
    }

    /**
     * Logs the status, then shows a toast saying the delete failed.
     */
    @Override
    protected void notifyError(Status status) {
        GlobalBuy.e("LiveDetailActivity liveDeleteItem onActivityError:status=" + status.toString());
        UiUtils.showCenterToast(this.listener.activity.context, "删除直播失败，请稍后再试！");
    }
}
