/*
 * Handles the result of a coupon fetch request for the shop coupon screen by passing the response
 * on to onCouponFetched, or by showing a failure toast.
 */
package com.fenvolin.haidai.activity;

import android.app.Activity;

import com.fenvolin.haidai.utils.UiUtils;
import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.globalbuy.model.coupon.ResCouponFetchMsg;
import com.jalnelix.vap.callback.ActivityCallback;

class CouponFetchCallback extends ActivityCallback<ResCouponFetchMsg> {
    final ShopCouponActivity activity;

    CouponFetchCallback(ShopCouponActivity activity, Activity hostActivity) {
        super(hostActivity);
        this.activity = activity;
    }

    @Override
    protected void notifySuccess(ResCouponFetchMsg data) {
        // A null response shows the failure toast, but execution still falls through, so
        // onCouponFetched also receives null and must accept it.
        if(data == null) {
            UiUtils.showCenterToast(activity.context, "获取优惠券失败，请稍后再试");
        }

        activity.onCouponFetched(data);
    }

    @Override
    protected void notifyError(Status status) {
        UiUtils.showCenterToast(activity.context, "获取优惠券失败，请稍后再试");
    }
}
