/*
 * Opens a recommended similar product from the detail screen's list in a new detail screen, and
 * records which product led to it. The adapter supplies the tapped item. The request id and
 * product id travel as extras.
 */
package com.fenvolin.haidai.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.fenvolin.haidai.adapter.ProductRecommendAdapter;
import com.fenvolin.haidai.utils.ClickTracker;
import com.fenvolin.haidai.utils.ParamsBuilder;
import com.jalnelix.vap.globalbuy.model.product.ProductData;

class SimilarItemClickListener implements AdapterView.OnItemClickListener {
    final ProductDetailActivity activity;
    final ProductRecommendAdapter adapter;

    SimilarItemClickListener(ProductDetailActivity activity, ProductRecommendAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ProductData item = (ProductData)this.adapter.getItem(position);
        // Items without an id are ignored entirely; no navigation and no click tracking.
        if(!TextUtils.isEmpty(item.itemID)) {
            Intent intent = new Intent(this.activity.activityContext, ProductDetailActivity.class);
            intent.putExtra("reqID", item.reqID);
            intent.putExtra("productID", item.itemID);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.activity.startActivity(intent);
            // Tracking pairs the current product's id with the clicked one's under "item_id" and
            // "sim_item_id".
            ClickTracker.trackClickWithParams("similar_item", ParamsBuilder.create().put("item_id", this.activity.productData.itemDetail.itemID).put("sim_item_id", item.itemID).getParams());
        }

    }
}
