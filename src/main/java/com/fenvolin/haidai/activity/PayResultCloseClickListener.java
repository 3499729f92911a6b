/*
 * Close handler on the pay result screen that finishes it without calling sendPayResult, unlike
 * PayResultBackClickListener.
 */
package com.fenvolin.haidai.activity;

import android.view.View;

class PayResultCloseClickListener implements View.OnClickListener {
    final PayResultActivity activity;

    PayResultCloseClickListener(PayResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
