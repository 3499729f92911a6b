package com.fenvolin.haidai.activity;

import android.app.Activity;

import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.callback.ActivityCallback;
import com.jalnelix.vap.globalbuy.model.shop.ShopDetailData;

/**
 * After a seller logs in: stores the seller's shop with the user, then closes the login screen.
 */
class ShopDetailLoginCallback extends ActivityCallback<ShopDetailData> {
    final MainAccountLoginActivity activity;

    ShopDetailLoginCallback(MainAccountLoginActivity activity, Activity hostActivity) {
        super(hostActivity);
        this.activity = activity;
    }

    @Override
    public void notifySuccess(ShopDetailData shopDetailData) {
        activity.onShopDetailLoaded(shopDetailData);
    }

    @Override
    public void notifyError(Status status) {
        activity.closeLogin();
    }
}
