/*
 * Click handler on the product detail screen that opens the order record through the screen's
 * openOrderRecord.
 */
package com.fenvolin.haidai.activity;

import android.view.View;

class ProductDetailActionClickListener implements View.OnClickListener {
    final ProductDetailActivity activity;

    ProductDetailActionClickListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.openOrderRecord();
    }
}
