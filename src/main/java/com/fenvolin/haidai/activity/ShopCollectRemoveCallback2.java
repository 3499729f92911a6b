/*
 * Handles the response to removing the shop from the user's collection, the mirror of the add
 * case. Success broadcasts and stores a not-collected marker, and failure restores the count and
 * flips the flag.
 */
package com.fenvolin.haidai.activity;

import android.app.Activity;
import android.content.Intent;

import com.fenvolin.haidai.utils.PreferenceStore;
import com.fenvolin.haidai.utils.UiUtils;
import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.globalbuy.model.GlobalBuyRequest;
import com.jalnelix.vap.callback.ActivityCallback;

class ShopCollectRemoveCallback2 extends ActivityCallback<GlobalBuyRequest> {
    final ShopDetailActivity activity;

    ShopCollectRemoveCallback2(ShopDetailActivity activity, Activity hostActivity) {
        super(hostActivity);
        this.activity = activity;
    }

    @Override
    protected void notifySuccess(GlobalBuyRequest globalBuyRequest) {
        Intent intent = new Intent();
        // It uses a separate action from the add case, so receivers can tell removal from
        // addition.
        intent.setAction("com.fenvolin.haitao.collect_shop_delete");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        UiUtils.getLocalBroadcastManager(activity.appContext).sendBroadcast(intent);
        // It is keyed by sellerId like the add callback, so a later add or remove overwrites this
        // value.
        PreferenceStore.setString(activity.appContext, activity.shopData.sellerId, "collect_no");
    }

    @Override
    protected void notifyError(Status status) {
        // On failure the count goes up by one, the header is rebound, then isCollected is flipped
        // and the collect control redrawn, in that order.
        activity.shopData.collectedNum = activity.shopData.collectedNum + 1;
        activity.headerView.bindShop(activity.shopData);
        activity.shopData.isCollected = !activity.shopData.isCollected;
        activity.updateCollectState();
        UiUtils.showCenterToast(activity.appContext, "操作失败，请稍候重试");
    }
}
