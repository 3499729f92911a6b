/*
 * Handles the shop template response by binding it to the shop header, together with the seller id
 * taken from the launching intent.
 */
package com.fenvolin.haidai.activity;

import android.app.Activity;

import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.shop.ShopTemplateData;
import com.jalnelix.vap.callback.ActivityCallback;

class ShopTemplateCallback extends ActivityCallback<ShopTemplateData> {
    final ShopDetailActivity activity;

    ShopTemplateCallback(ShopDetailActivity activity, Activity hostActivity) {
        super(hostActivity);
        this.activity = activity;
    }

    @Override
    public void notifySuccess(ShopTemplateData shopTemplateData) {
        // A null template response is only logged, so the header keeps its current content.
        if (shopTemplateData == null) {
            GlobalBuy.e("null");
        } else {
            activity.headerView.bindTemplates(shopTemplateData, activity.getIntent().getStringExtra("sellerID"));
            GlobalBuy.e(shopTemplateData.toString());
        }
    }

    @Override
    public void notifyError(Status status) {
        // Errors are only logged, and no error view is shown.
        GlobalBuy.e(status.toString());
    }

}
