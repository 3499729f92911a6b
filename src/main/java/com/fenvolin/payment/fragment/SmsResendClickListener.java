package com.fenvolin.payment.fragment;

import android.view.View;

import com.android.internal.util.Predicate;

class SmsResendClickListener implements View.OnClickListener {
    final SmsCodeVerifyFragment fragment;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    SmsResendClickListener(SmsCodeVerifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Ends the verify screen with action result 2, the same result BindCardStateCallback uses
        // for unknown codes.
        fragment.finishWithActionResult(2);
    }
}
