package com.fenvolin.haidai.activity;

import android.view.View;

import com.android.internal.util.Predicate;

/**
 * Starts sharing of the current shop.
 */
class ShopShareClickListener implements View.OnClickListener {
    final ShopDetailActivity activity;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    ShopShareClickListener(ShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onShareClick();
    }
}
