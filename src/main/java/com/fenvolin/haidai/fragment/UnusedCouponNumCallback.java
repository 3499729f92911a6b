/*
 * Handles the unused-coupon count response by writing the count in parentheses into both
 * pointsView and couponStateView of the account fragment, so a count of 3 shows as "(3)" in each.
 * A null response leaves both views unchanged, and notifyError does nothing.
 */
package com.fenvolin.haidai.fragment;

import android.app.Activity;
import android.text.TextUtils;

import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.callback.ActivityCallback;
import com.jalnelix.vap.globalbuy.model.coupon.ResUnusedCouponNum;

class UnusedCouponNumCallback extends ActivityCallback<ResUnusedCouponNum> {
    final MyAccountFragment owner;

    UnusedCouponNumCallback(MyAccountFragment fragment2, Activity activity) {
        super(activity);
        this.owner = fragment2;
    }

    @Override
    protected void notifySuccess(ResUnusedCouponNum resUnusedCouponNum) {
        if (resUnusedCouponNum != null) {
            String number = String.valueOf(resUnusedCouponNum.getUnusedNum());
            // Empty text becomes "0", so both views would show "(0)".
            if (TextUtils.isEmpty(number)) {
                number = "0";
            }
            this.owner.pointsView.setText("(" + number + ")");
            this.owner.couponStateView.setText("(" + number + ")");
        }
    }

    @Override
    protected void notifyError(Status status) {
    }
}
