/*
 * Callbacks a product list raises for a tap, a tap with its position, collect, uncollect and
 * buy-now.
 */
package com.fenvolin.haidai.adapter;

import com.jalnelix.vap.globalbuy.model.product.ProductData;

public interface ProductActionListener {
    void onProductClick(ProductData product);
    void onProductPositionClick(ProductData product, int position);
    void onCollect(ProductData product);
    void onUncollect(ProductData product);
    void onBuyNow(final ProductData product);
}
