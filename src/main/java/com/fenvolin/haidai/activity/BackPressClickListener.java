/*
 * Click handler that treats a tap on its view like the system back key by calling onBackPressed on
 * the product detail screen.
 */
package com.fenvolin.haidai.activity;

import android.view.View;

class BackPressClickListener implements View.OnClickListener {
    final ProductDetailActivity activity;

    BackPressClickListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
