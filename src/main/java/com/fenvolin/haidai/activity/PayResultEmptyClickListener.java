/*
 * Click handler for the pay result screen whose onClick does nothing; setting it on a view still
 * makes that view clickable.
 */
package com.fenvolin.haidai.activity;

import android.view.View;

class PayResultEmptyClickListener implements View.OnClickListener {
    final PayResultActivity activity;

    PayResultEmptyClickListener(PayResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

    }
}
