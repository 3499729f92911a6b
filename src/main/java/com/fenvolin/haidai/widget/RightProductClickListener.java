/*
 * Opens the product detail screen when the right product of a pager page is tapped, passing its
 * request id and item id as extras. It then records a click event with the item id and a fixed
 * domain name, the same as the left-side listener.
 */
package com.fenvolin.haidai.widget;

import android.content.Intent;
import android.view.View;

import com.fenvolin.haidai.activity.ProductDetailActivity;
import com.fenvolin.haidai.utils.ClickTracker;
import com.fenvolin.haidai.utils.ParamsBuilder;
import com.jalnelix.vap.globalbuy.model.product.ProductData;

class RightProductClickListener implements View.OnClickListener {

    /**
     * Product bound to the right slot at the time the listener was created.
     */
    final ProductData product;
    final SaleProductPagerAdapter adapter;

    RightProductClickListener(SaleProductPagerAdapter adapter, ProductData product) {
        this.adapter = adapter;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        // Uses the adapter's context both to build the intent and to start the activity.
        Intent intent = new Intent(adapter.context, ProductDetailActivity.class);
        intent.putExtra("reqID", this.product.reqID);
        intent.putExtra("productID", this.product.itemID);
        adapter.context.startActivity(intent);
        // tracker
        ClickTracker.trackClickWithParams("domain_item", ParamsBuilder
                .create().put("item_id", product.itemID).put("domain_name", "限时特卖").getParams());
    }
}
