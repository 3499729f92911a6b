/*
 * Opens the full comment list for the product shown on the detail screen. The item id is passed
 * under the key "item_id", which is where the comment screen will find it.
 */
package com.fenvolin.haidai.activity;

import android.content.Intent;
import android.view.View;

import com.jalnelix.vap.globalbuy.model.product.ProductDetailData;

class ProductCommentsClickListener implements View.OnClickListener {
    final ProductDetailActivity activity;
    final ProductDetailData data;

    ProductCommentsClickListener(ProductDetailActivity activity, ProductDetailData data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity.activityContext, ProductCommentActivity.class);
        intent.putExtra("item_id", this.data.itemDetail.itemID);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when activityContext is not an
        // Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.activity.activityContext.startActivity(intent);
    }
}
