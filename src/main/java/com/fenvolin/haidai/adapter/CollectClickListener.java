package com.fenvolin.haidai.adapter;

import android.view.View;

import com.fenvolin.haidai.utils.ClickTracker;
import com.jalnelix.vap.globalbuy.model.product.ProductData;

/**
 * Toggles the collect state of one product. The adapter's fields are written first, so later
 * code can tell which button and product the click was for.
 */
class CollectClickListener implements android.view.View.OnClickListener {
    final LiveProductAdapter adapter;
    final ProductViewHolder holder;
    final ProductData product;

    CollectClickListener(LiveProductAdapter adapter, ProductViewHolder holder, ProductData data) {
        this.adapter = adapter;
        this.holder = holder;
        this.product = data;
    }
    @Override
    public void onClick(View v) {
        ClickTracker.trackClick("collect");
        adapter.collectButton = holder.collectCountText;
        adapter.currentProduct = product;
        // Only the uncollect path calls updateCollectState here; the collect path does not. With
        // no listener set, the click only tracks and writes the adapter's fields.
        if (adapter.currentProduct.isCollected) {
            if (adapter.listener != null) {
                adapter.listener.onUncollect(adapter.currentProduct);
                adapter.updateCollectState(false);
            }
        } else {
            if (adapter.listener != null) {
                adapter.listener.onCollect(adapter.currentProduct);
            }
        }
    }
}
