/*
 * Callbacks for shop rows: a row tap by position, and collect or uncollect requests chosen by the
 * shop's isCollected flag.
 */
package com.fenvolin.haidai.adapter;

import com.jalnelix.vap.globalbuy.model.shop.ShopDetailData;

public interface SearchShopListener {
    public void onItemClick2(int position);

    public void onCollectShop(final ShopDetailData shop);

    public void onUncollectShop(final ShopDetailData shop);
}
