/*
 * Handles the reply to a request that adds a shop to the collection. On success it sends a local
 * collect_shop_add broadcast and stores "collect_yes" in preferences under the shop's sellerId. On
 * failure it shows a toast and sets the adapter's collected state back to false.
 */
package com.fenvolin.haidai.activity;

import android.app.Activity;
import android.content.Intent;

import com.fenvolin.haidai.utils.PreferenceStore;
import com.fenvolin.haidai.utils.UiUtils;
import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.globalbuy.model.GlobalBuyRequest;
import com.jalnelix.vap.globalbuy.model.shop.ShopDetailData;
import com.jalnelix.vap.callback.ActivityCallback;

/**
 * 店铺收藏添加的回调
 */
class CollectShopAddCallback extends ActivityCallback<GlobalBuyRequest> {

    final CollectShopActivity activity;
    final ShopDetailData shopData;

    CollectShopAddCallback(CollectShopActivity activity, Activity context,
            ShopDetailData data) {
        super(context);
        this.activity = activity;
        this.shopData = data;
    }

    @Override
    protected void notifySuccess(GlobalBuyRequest data) {
        Intent i = new Intent();
        i.setAction("com.fenvolin.haitao.collect_shop_add");
        i.addCategory(Intent.CATEGORY_DEFAULT);
        UiUtils.getLocalBroadcastManager(activity.context).sendBroadcast(i);

        PreferenceStore.setString(activity.context, shopData.sellerId,
                "collect_yes");
    }

    @Override
    protected void notifyError(Status status) {
        UiUtils.showCenterToast(activity.context, "收藏失败，请稍后再试");
        // Puts the adapter's collected state back, so the view again matches the request that did
        // not go through.
        activity.adapter.setCollected(false);
    }
}
