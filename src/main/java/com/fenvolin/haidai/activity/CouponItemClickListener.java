/*
 * Handles taps on coupon list items. A logged-in user's tap is routed by the coupon's status, and
 * a logged-out user is sent to the account login screen instead.
 */
package com.fenvolin.haidai.activity;

import android.content.Intent;
import android.view.View;

import com.fenvolin.haidai.adapter.OnItemClickListener;
import com.fenvolin.haidai.model.ShopCouponBean;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.haidai.utils.UiUtils;

class CouponItemClickListener implements OnItemClickListener {
    final ShopCouponActivity activity;

    CouponItemClickListener(ShopCouponActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(View view, int position) {
        if (AuthorityUtils.isLoggedIn()) {
            // The tapped position is stored on the activity before the coupon is read or fetched.
            // A logged-out tap never records a position.
            activity.clickedPosition = position;

            ShopCouponBean bean = activity.coupons.get(activity.clickedPosition);
            // Status 0 starts a fetch by coupon_id. Status 1 shows a toast built around
            // max_fetch_count, so a limit of 2 puts "2" in the text. Status 2 shows a different
            // toast, and any other status does nothing.
            if (bean.coupon_status == 0) {
                activity.fetchCoupon(bean.coupon_id);
            } else if (bean.coupon_status == 1) {
                UiUtils.showCenterToast(activity.context, "每人限领" + bean.max_fetch_count + "张");
            } else if (bean.coupon_status == 2) {
                UiUtils.showCenterToast(activity.context, "优惠券已领完");
            }
        } else {
            Intent intent = new Intent(activity.context, MainAccountLoginActivity.class);
            activity.startActivity(intent);
        }
    }
}
