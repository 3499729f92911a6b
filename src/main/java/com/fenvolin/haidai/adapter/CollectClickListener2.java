/*
 * Handles a tap on a shop row's collect button in SearchShopAdapter. It asks the adapter's
 * listener to collect or uncollect the row's shop, choosing by the shop's isCollected flag.
 */
package com.fenvolin.haidai.adapter;

import android.view.View;

import com.jalnelix.vap.globalbuy.model.shop.ShopDetailData;

class CollectClickListener2 implements View.OnClickListener {
    final ShopDetailData shop;
    final SearchShopViewHolder holder;
    final SearchShopAdapter adapter;

    CollectClickListener2(SearchShopAdapter adapter, SearchShopViewHolder viewHolder, final ShopDetailData shop) {
        this.adapter = adapter;
        this.holder = viewHolder;
        this.shop = shop;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens without a listener. The clicked button and shop are stored on the adapter
        // for setCollected.
        if (adapter.listener != null) {
            adapter.collectButton = holder.collectButton;
            adapter.currentShop = shop;
            // The flag is read at tap time, so a change made through setCollected after binding
            // still picks the right branch.
            if (adapter.currentShop.isCollected) {
                adapter.listener.onUncollectShop(shop);
                // Only the uncollect branch restyles the button here, and it also flips
                // isCollected so the next tap collects. After a collect, the button keeps its old
                // look until something calls setCollected(true).
                adapter.setCollected(false);
            } else {
                adapter.listener.onCollectShop(shop);
            }
        }
    }
}
