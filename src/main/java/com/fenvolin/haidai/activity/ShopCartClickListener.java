/*
 * Forwards a click on the cart control to the activity's onMyCart, passing its network error view.
 */
package com.fenvolin.haidai.activity;

import android.view.View;

class ShopCartClickListener implements View.OnClickListener {
    final ShopDetailActivity activity;

    ShopCartClickListener(ShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onMyCart(activity.networkErrorView);
    }
}
