/*
 * Back handler on the pay result screen that reports the payment result, then closes the screen.
 */
package com.fenvolin.haidai.activity;

import android.view.View;

class PayResultBackClickListener implements View.OnClickListener {
    final PayResultActivity activity;

    PayResultBackClickListener(PayResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The result is sent before finish, so it goes out while the screen is still alive.
        this.activity.sendPayResult();
        this.activity.finish();
    }
}
