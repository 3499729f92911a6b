/*
 * Only records a "personalcart" click through ClickTracker. Unlike CartTrackClickListener, it does
 * not open the cart.
 */
package com.fenvolin.haidai.fragment;

import android.view.View;

import com.fenvolin.haidai.utils.ClickTracker;

class PersonalCartClickListener implements View.OnClickListener {
    final MyAccountFragment owner;

    PersonalCartClickListener(MyAccountFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.trackClick("personalcart");
    }
}
