package com.fenvolin.payment.fragment;

import android.view.View;

import com.android.internal.util.Predicate;

/**
 * Retry-dialog button that does not resubmit. It only enables send again, so a new code can be
 * requested.
 */
class RetryEnableClickListener implements View.OnClickListener {
    final SmsCodeVerifyCallback callbackOwner;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    RetryEnableClickListener(SmsCodeVerifyCallback callbackOwner) {
        this.callbackOwner = callbackOwner;
    }

    @Override
    public void onClick(View v) {
        callbackOwner.fragment.sendCodeButton.setEnabled(true);
    }
}
