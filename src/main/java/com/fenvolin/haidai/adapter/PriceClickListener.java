/*
 * Handles a tap on a post's price. It records the row as the adapter's clickedPosition and opens
 * ProductDetailActivity with the request id and product id. It then reports a view_item click
 * carrying the item id.
 */
package com.fenvolin.haidai.adapter;

import android.content.Intent;
import android.view.View;

import com.fenvolin.haidai.activity.ProductDetailActivity;
import com.fenvolin.haidai.utils.ClickTracker;
import com.fenvolin.haidai.utils.ParamsBuilder;
import com.jalnelix.vap.globalbuy.model.dynamic.DynamicData;

class PriceClickListener implements View.OnClickListener {

    final DynamicAdapter adapter;
    final int position;
    final DynamicData data;

    PriceClickListener(DynamicAdapter adapter, int position, DynamicData data) {
        this.adapter = adapter;
        this.position = position;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        adapter.clickedPosition = position;
        Intent intent = new Intent(adapter.context, ProductDetailActivity.class);
        intent.putExtra("reqID", data.reqID);
        intent.putExtra("productID", data.itemId);
        adapter.context.startActivity(intent);
        // Same extras and event as ProductClickListener, so tapping the price or the product entry
        // leads to the same screen and the same tracking.
        ClickTracker.trackClickWithParams("view_item",
                ParamsBuilder.create().put("item_id", data.itemId).getParams());
    }
}
