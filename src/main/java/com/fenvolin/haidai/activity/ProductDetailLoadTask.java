/*
 * Runnable that binds the comments from an already loaded product detail into the detail screen
 * when run.
 */
package com.fenvolin.haidai.activity;

import com.jalnelix.vap.globalbuy.model.product.ProductDetailData;

class ProductDetailLoadTask implements Runnable {
    final ProductDetailActivity activity;
    final ProductDetailData data;

    /**
     * The data is captured here, so a later run binds this snapshot.
     */
    ProductDetailLoadTask(ProductDetailActivity activity, ProductDetailData data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void run() {
        this.activity.bindComment(this.data);
    }
}
