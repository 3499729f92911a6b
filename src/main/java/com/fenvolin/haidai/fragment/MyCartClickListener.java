package com.fenvolin.haidai.fragment;

import android.view.View;

import com.android.internal.util.Predicate;

/**
 * Opens the cart through the owner without recording a click event.
 */
class MyCartClickListener implements View.OnClickListener {
    final MyAccountFragment owner;

    static {
        // Never runs; only keeps a reference to Predicate.
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    MyCartClickListener(MyAccountFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View view) {
        this.owner.onMyCart();
    }
}
