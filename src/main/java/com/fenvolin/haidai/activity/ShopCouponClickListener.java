/*
 * Opens ShopCouponActivity for the shop's seller id.
 */
package com.fenvolin.haidai.activity;

import android.content.Intent;
import android.view.View;

import com.jalnelix.vap.globalbuy.model.product.ProductDetailData;

class ShopCouponClickListener implements View.OnClickListener {

    final ProductDetailActivity activity;
    /**
     * The detail data is captured when the listener is built, so a click uses that snapshot even
     * if the activity loads newer product data later.
     */
    final ProductDetailData detailData;

    ShopCouponClickListener(ProductDetailActivity activity,ProductDetailData detailData) {
        this.activity = activity;
        this.detailData = detailData;
    }

    @Override
    public void onClick(View v) {
        // 优惠券
        Intent couponIntent = new Intent(activity.activityContext, ShopCouponActivity.class);
        couponIntent.putExtra("shopID", detailData.shopDetail.sellerId);
        activity.startActivity(couponIntent);
    }
}
