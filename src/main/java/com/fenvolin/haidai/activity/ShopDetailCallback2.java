/*
 * Handles the shop detail response: it binds the data to the shop page and keeps the category list
 * for later use.
 */
package com.fenvolin.haidai.activity;

import android.app.Activity;

import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.shop.ShopDetailData;
import com.jalnelix.vap.callback.ActivityCallback;

class ShopDetailCallback2 extends ActivityCallback<ShopDetailData> {
    final ShopDetailActivity activity;

    ShopDetailCallback2(ShopDetailActivity activity, Activity hostActivity) {
        super(hostActivity);
        this.activity = activity;
    }

    @Override
    public void notifySuccess(ShopDetailData shopDetail) {
        // A null response is only logged, and neither the data nor the error view is shown.
        if (shopDetail == null) {
            GlobalBuy.e("null");
        } else {
            GlobalBuy.e(shopDetail.toString());
            // The data is bound before categories is assigned, so anything bindShopData does
            // cannot see the new category list on the activity.
            activity.bindShopData(shopDetail);
            activity.categories = shopDetail.cateList;
        }
    }

    @Override
    public void notifyError(Status status) {
        GlobalBuy.e(status.toString());
        // Failures switch the page to its load error view.
        activity.showLoadError();
    }

}
