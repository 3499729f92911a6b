/*
 * Reruns payByBindCard on the callback's fragment when clicked, passing null where
 * StepClickListener passes the fragment's promotionCode.
 */
package com.fenvolin.payment.fragment;

import android.view.View;

class BindErrorRetryClickListener implements View.OnClickListener {
    final PayByBindCardCallback callback;

    BindErrorRetryClickListener(PayByBindCardCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        callback.fragment.payByBindCard(null);
    }
}
