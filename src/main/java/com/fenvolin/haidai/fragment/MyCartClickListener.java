/*
 * Opens the cart through the account fragment's onMyCart, with no click tracking.
 */
package com.fenvolin.haidai.fragment;

import android.view.View;

class MyCartClickListener implements View.OnClickListener {
    final MyAccountFragment owner;

    MyCartClickListener(MyAccountFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View view) {
        this.owner.onMyCart();
    }
}
