/*
 * Sends a successful ShopDetailData result to the password screen's saveShopAndFinish; any error
 * only dismisses the progress indicator, so the screen stays open.
 */
package com.fenvolin.haidai.activity;

import android.app.Activity;

import com.jalnelix.vap.callback.ActivityCallback;
import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.globalbuy.model.shop.ShopDetailData;

class ShopDetailCallback extends ActivityCallback<ShopDetailData> {
    final SetPasswordActivity activity;

    ShopDetailCallback(SetPasswordActivity activity, Activity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void notifySuccess(ShopDetailData data) {
        activity.saveShopAndFinish(data);
    }

    @Override
    protected void notifyError(Status status) {
        activity.dismissProgress();
    }
}
