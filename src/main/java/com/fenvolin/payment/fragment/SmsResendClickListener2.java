/*
 * Confirm-button handler for PrePayCallback's 10100/10101 dialog. Clicking reruns prePay on the
 * fragment with a null argument.
 */
package com.fenvolin.payment.fragment;

import android.view.View;

class SmsResendClickListener2 implements View.OnClickListener {
    final PrePayCallback callback;

    SmsResendClickListener2(PrePayCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        callback.fragment.prePay(null);
    }
}
