/*
 * Opens the shop page for the product's seller. It passes the entry area DETAIL, the seller id and
 * the request id, all read from productData when the click happens.
 */
package com.fenvolin.haidai.activity;

import android.content.Intent;
import android.view.View;

class ShopDetailClickListener implements View.OnClickListener {

    final ProductDetailActivity activity;

    ShopDetailClickListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 进入商铺
        Intent shopIntent = new Intent(activity.activityContext, ShopDetailActivity.class);
        shopIntent.putExtra("start_area", "DETAIL");
        shopIntent.putExtra("sellerID", activity.productData.shopDetail.sellerId);
        shopIntent.putExtra("reqID", activity.productData.reqID);
        // With FLAG_ACTIVITY_CLEAR_TOP, an existing shop page in the task is brought forward and
        // the activities above it are closed, rather than a second one being stacked.
        shopIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(shopIntent);
    }

}
