package com.fenvolin.haidai.adapter;

import android.view.View;

import com.fenvolin.haidai.utils.ClickTracker;
import com.jalnelix.vap.globalbuy.model.product.ProductData;

/**
 * Tracks the click and stores the product in the adapter's currentProduct, then hands it to the
 * listener. With no listener, only the tracking and that write happen.
 */
class BuyNowClickListener implements android.view.View.OnClickListener {
    final LiveProductAdapter adapter;
    final ProductData product;

    BuyNowClickListener(LiveProductAdapter adapter, ProductData data) {
        this.adapter = adapter;
        this.product = data;
    }
    @Override
    public void onClick(View v) {
        ClickTracker.trackClick("buynow");
        adapter.currentProduct = product;
        if (adapter.listener != null) {
            adapter.listener.onBuyNow(adapter.currentProduct);
        }
    }
}
