package com.fenvolin.haidai.activity;

import android.app.Activity;

import com.fenvolin.haidai.utils.UiUtils;
import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.callback.ActivityCallback;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.live.LivePlaceholder;

/**
 * Result of deleting the whole live: success is request type 102 of the detail screen, which
 * closes it; a failure shows a toast.
 */
class LiveDeleteCallback2 extends ActivityCallback<LivePlaceholder> {
    final LiveDeleteConfirmListener listener;

    LiveDeleteCallback2(LiveDeleteConfirmListener listener, Activity hostActivity) {
        super(hostActivity);
        this.listener = listener;
    }

    @Override
    protected void notifySuccess(LivePlaceholder result) {
        listener.listener.activity.onSuccess(102, result);
    }

    @Override
    protected void notifyError(Status status) {
        GlobalBuy.e("LiveDetailActivity deleteLive onActivityError:status=" + status.toString());
        UiUtils.showCenterToast(listener.listener.activity.context, "删除直播失败，请稍后再试！");
    }
}
