package com.fenvolin.haidai.activity;

import android.view.View;

import com.android.internal.util.Predicate;

/**
 * Opens the cart; onMyCart is given the home icon view rather than the view that was tapped.
 */
class CartClickListener implements View.OnClickListener {

    final ProductDetailActivity activity;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    CartClickListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onMyCart(activity.homeIcon);

    }

}
