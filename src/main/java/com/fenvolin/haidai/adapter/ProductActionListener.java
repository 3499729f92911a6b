package com.fenvolin.haidai.adapter;

import com.android.internal.util.Predicate;
import com.jalnelix.vap.globalbuy.model.product.ProductData;

/**
 * Callbacks from product rows. The click listeners call onCollect, onUncollect and onBuyNow, and
 * skip the call when no listener is set.
 */
public interface ProductActionListener {
    boolean INITIALIZED = initialize();

    static boolean initialize() {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
        return true;
    }

    void onProductClick(ProductData product);
    void onProductPositionClick(ProductData product, int position);
    void onCollect(ProductData product);
    void onUncollect(ProductData product);
    void onBuyNow(final ProductData product);
}
