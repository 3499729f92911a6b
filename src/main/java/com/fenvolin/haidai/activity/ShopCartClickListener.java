package com.fenvolin.haidai.activity;

import android.view.View;

import com.android.internal.util.Predicate;

/**
 * Opens the cart, passing the network error view to onMyCart.
 */
class ShopCartClickListener implements View.OnClickListener {
    final ShopDetailActivity activity;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    ShopCartClickListener(ShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onMyCart(activity.networkErrorView);
    }
}
