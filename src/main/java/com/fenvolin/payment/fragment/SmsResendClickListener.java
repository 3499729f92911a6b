/*
 * Click listener that ends the SMS verification screen with action result 2, the same result
 * BindCardStateCallback uses for unrecognised states.
 */
package com.fenvolin.payment.fragment;

import android.view.View;

class SmsResendClickListener implements View.OnClickListener {
    final SmsCodeVerifyFragment fragment;

    SmsResendClickListener(SmsCodeVerifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.finishWithActionResult(2);
    }
}
