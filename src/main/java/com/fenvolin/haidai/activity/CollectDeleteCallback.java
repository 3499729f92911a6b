package com.fenvolin.haidai.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.fenvolin.haidai.utils.UiUtils;
import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.callback.ActivityCallback;
import com.jalnelix.vap.globalbuy.model.GlobalBuyRequest;
import com.jalnelix.vap.globalbuy.model.product.ProductData;

class CollectDeleteCallback extends ActivityCallback<GlobalBuyRequest> {

    final ProductData product;
    final LiveProductListener listener;

    CollectDeleteCallback(LiveProductListener listener, Activity hostActivity, ProductData product) {
        super(hostActivity);
        this.listener = listener;
        this.product = product;
    }

    /**
     * Receivers must match both this action and the DEFAULT category. The productID extra
     * identifies which item was uncollected.
     */
    @Override
    protected void notifySuccess(GlobalBuyRequest result) {
        Intent intent = new Intent();
        intent.putExtra("productID", this.product.itemID);
        intent.setAction("com.fenvolin.haitao.collect_product_delete");
        intent.addCategory("android.intent.category.DEFAULT");
        UiUtils.getLocalBroadcastManager(this.listener.activity.context).sendBroadcast(intent);
    }

    /**
     * The uncollect failed, so the adapter is set back to collected after the toast.
     */
    @Override
    protected void notifyError(Status status) {
        Toast.makeText(this.listener.activity.context, "取消收藏失败，请稍后再试", Toast.LENGTH_LONG).show();
        this.listener.activity.adapter.updateCollectState(true);
    }
}
