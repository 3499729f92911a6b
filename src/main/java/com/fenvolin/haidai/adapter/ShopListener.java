/*
 * Callbacks from ShopAdapter rows: collect and uncollect taps, and row taps by position.
 */
package com.fenvolin.haidai.adapter;

import com.jalnelix.vap.globalbuy.model.shop.ShopDetailData;

public interface ShopListener {
    public void onCollect(ShopDetailData item);

    public void onUncollect(ShopDetailData item);

    public void onItemRemoved(int index);
}
