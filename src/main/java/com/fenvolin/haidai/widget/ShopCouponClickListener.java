/*
 * Opens ShopCouponActivity for the shop whose detail was given at construction.
 */
package com.fenvolin.haidai.widget;

import android.content.Intent;
import android.view.View;

import com.fenvolin.haidai.activity.ShopCouponActivity;
import com.jalnelix.vap.globalbuy.model.shop.ShopDetailData;

/**
 * Listener that opens the shop coupon page when clicked.
 */
class ShopCouponClickListener implements View.OnClickListener {
    final ShopHeaderView headerView;
    final ShopDetailData shopDetail;

    ShopCouponClickListener(ShopHeaderView view, ShopDetailData data) {
        headerView = view;
        shopDetail = data;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(headerView.context, ShopCouponActivity.class);
        // The seller id is passed under the key shopID, and shopDetail must be non-null because it
        // is read without a check.
        intent.putExtra("shopID", shopDetail.sellerId);
        headerView.context.startActivity(intent);
    }
}
