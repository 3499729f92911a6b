/*
 * Opens the product detail screen for the left cell of a ProductGridAdapter3 row and records the
 * click. The intent carries the product's reqID and its itemID under "productID".
 */
package com.fenvolin.haidai.adapter;

import android.content.Intent;
import android.view.View;

import com.fenvolin.haidai.activity.ProductDetailActivity;
import com.fenvolin.haidai.utils.ClickTracker;
import com.fenvolin.haidai.utils.ParamsBuilder;
import com.jalnelix.vap.globalbuy.model.product.ProductData;

class LeftProductClickListener implements View.OnClickListener {
    final ProductGridAdapter3 adapter;
    final ProductData product;

    LeftProductClickListener(final ProductGridAdapter3 adapter, ProductData product) {
        this.adapter = adapter;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, ProductDetailActivity.class);
        intent.putExtra("reqID", product.reqID);
        intent.putExtra("productID", product.itemID);
        adapter.context.startActivity(intent);
        // groupName is read from the adapter at click time, so it holds whatever getView last
        // stored while binding a group's first row, not necessarily this product's group.
        ClickTracker.trackClickWithParams("mid_classify", ParamsBuilder.create().put("classifytype", adapter.groupName).put("item_id", product.itemID).getParams());
    }
}
