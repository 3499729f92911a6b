/*
 * Handles the shop coupon list response by passing data to the coupon screen or switching it to an
 * error view.
 */
package com.fenvolin.haidai.activity;

import android.app.Activity;

import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.globalbuy.model.coupon.ResCouponListForShop;
import com.jalnelix.vap.callback.ActivityCallback;

class ShopCouponListCallback extends ActivityCallback<ResCouponListForShop> {
    final ShopCouponActivity activity;

    ShopCouponListCallback(ShopCouponActivity activity, Activity hostActivity) {
        super(hostActivity);
        this.activity = activity;
    }

    @Override
    protected void notifySuccess(ResCouponListForShop data) {
        if (data == null) {
            activity.showError();
        } else {
            activity.onCouponsLoaded(data);
        }
    }

    @Override
    protected void notifyError(Status status) {
        // An error arriving with a null status is dropped, so the screen stays as it was.
        if (status != null) {
            activity.onCouponError(status);
        }
    }
}
