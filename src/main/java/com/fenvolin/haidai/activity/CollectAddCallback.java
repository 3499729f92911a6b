package com.fenvolin.haidai.activity;

import android.app.Activity;
import android.widget.Toast;

import com.fenvolin.haidai.utils.UiUtils;
import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.callback.ActivityCallback;
import com.jalnelix.vap.globalbuy.model.GlobalBuyRequest;

class CollectAddCallback extends ActivityCallback<GlobalBuyRequest> {

    final LiveDetailActivity activity;

    CollectAddCallback(LiveDetailActivity activity, Activity hostActivity) {
        super(hostActivity);
        this.activity = activity;
    }

    /**
     * On success, a broadcast goes out with the collect-add action. On failure, the adapter is
     * reset to not collected after a toast.
     */
    @Override
    protected void notifySuccess(GlobalBuyRequest result) {
        UiUtils.sendBroadcast(this.activity.context, "com.fenvolin.haitao.collect_product_add");
    }

    @Override
    protected void notifyError(Status status) {
        Toast.makeText(this.activity.context, "收藏失败，请稍后再试", Toast.LENGTH_LONG).show();
        this.activity.adapter.updateCollectState(false);
    }
}
