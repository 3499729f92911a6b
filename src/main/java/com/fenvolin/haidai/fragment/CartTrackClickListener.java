/*
 * Records a "personalcart" click through ClickTracker and then opens the cart by calling the
 * owning account fragment's onMyCart.
 */
package com.fenvolin.haidai.fragment;

import android.view.View;

import com.fenvolin.haidai.utils.ClickTracker;

class CartTrackClickListener implements View.OnClickListener {
    final MyAccountFragment owner;

    CartTrackClickListener(MyAccountFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.trackClick("personalcart");
        this.owner.onMyCart();
    }
}
