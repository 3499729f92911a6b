/*
 * Forwards the click to the detail page's cart action, and always passes homeIcon as the view
 * rather than the view that was clicked.
 */
package com.fenvolin.haidai.activity;

import android.view.View;

class CartClickListener implements View.OnClickListener {

    final ProductDetailActivity activity;

    CartClickListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onMyCart(activity.homeIcon);

    }

}
