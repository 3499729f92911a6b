/*
 * Handles the response to adding the shop to the user's collection. Success broadcasts the change
 * and records the shop as collected, and failure undoes the count and flag on shopData.
 */
package com.fenvolin.haidai.activity;

import android.app.Activity;
import android.content.Intent;

import com.fenvolin.haidai.utils.PreferenceStore;
import com.fenvolin.haidai.utils.UiUtils;
import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.globalbuy.model.GlobalBuyRequest;
import com.jalnelix.vap.callback.ActivityCallback;

class ShopCollectAddCallback2 extends ActivityCallback<GlobalBuyRequest> {
    final ShopDetailActivity activity;


    ShopCollectAddCallback2(ShopDetailActivity activity, Activity hostActivity) {
        super(hostActivity);
        this.activity = activity;
    }


    @Override
    protected void notifySuccess(GlobalBuyRequest globalBuyRequest) {
        Intent intent = new Intent();
        // The broadcast goes through the local broadcast manager with an action and the default
        // category, so only in-app receivers matching both get it.
        intent.setAction("com.fenvolin.haitao.collect_shop_add");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        UiUtils.getLocalBroadcastManager(activity.appContext).sendBroadcast(intent);
        // The state is stored under the seller id as the key, so each shop keeps its own collect
        // marker.
        PreferenceStore.setString(activity.appContext, activity.shopData.sellerId, "collect_yes");
    }

    @Override
    protected void notifyError(Status status) {
        // The count is decremented and the header rebound before isCollected is flipped, so
        // bindShop sees the old flag while updateCollectState sees the new one.
        activity.shopData.collectedNum = activity.shopData.collectedNum - 1;
        activity.headerView.bindShop(activity.shopData);
        activity.shopData.isCollected = !activity.shopData.isCollected;
        activity.updateCollectState();
        UiUtils.showCenterToast(activity.appContext, "操作失败，请稍候重试");
    }
}
