/*
 * Click handler that getView puts on a product row's pin-top text. It forwards the row's product
 * and position to the adapter's listener, and does nothing while no listener is set.
 */
package com.fenvolin.haidai.adapter;

import android.view.View;

import com.jalnelix.vap.globalbuy.model.product.ProductData;

class BuyClickListener implements View.OnClickListener {
    final LiveProductAdapter outerAdapter;
    final ProductData product;
    final int position;

    BuyClickListener(LiveProductAdapter outerAdapter, ProductData product, int position) {
        this.outerAdapter = outerAdapter;
        this.product = product;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (outerAdapter.listener != null) {
            outerAdapter.listener.onProductPositionClick(product, position);
        }
    }
}
