/*
 * Opens the product detail screen for the right cell of a ProductGridAdapter3 row and records the
 * click. The intent carries the product's reqID and its itemID under "productID".
 */
package com.fenvolin.haidai.adapter;

import android.content.Intent;
import android.view.View;

import com.fenvolin.haidai.activity.ProductDetailActivity;
import com.fenvolin.haidai.utils.ClickTracker;
import com.fenvolin.haidai.utils.ParamsBuilder;
import com.jalnelix.vap.globalbuy.model.product.ProductData;

class RightProductClickListener implements View.OnClickListener {
    final ProductGridAdapter3 adapter;
    final ProductData product;

    RightProductClickListener(final ProductGridAdapter3 adapter, ProductData product) {
        this.adapter = adapter;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, ProductDetailActivity.class);
        intent.putExtra("reqID", product.reqID);
        intent.putExtra("productID", product.itemID);
        adapter.context.startActivity(intent);
        // The tracked "classifytype" is the adapter's groupName at click time, which getView sets
        // from a left product that starts a group, so it may differ from this product's group.
        ClickTracker.trackClickWithParams("mid_classify", ParamsBuilder.create().put("classifytype", adapter.groupName).put("item_id", product.itemID).getParams());
    }
}
