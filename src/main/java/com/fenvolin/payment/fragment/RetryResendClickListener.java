/*
 * Retry button listener for SmsCodeVerifyCallback's dialog: it clears the applied promotion code,
 * then resubmits through the fragment's submitWithToken.
 */
package com.fenvolin.payment.fragment;

import android.view.View;

class RetryResendClickListener implements View.OnClickListener {
    final SmsCodeVerifyCallback callbackOwner;

    RetryResendClickListener(SmsCodeVerifyCallback callbackOwner) {
        this.callbackOwner = callbackOwner;
    }

    @Override
    public void onClick(View v) {
        callbackOwner.fragment.appliedPromotionCode = null;
        callbackOwner.fragment.submitWithToken();
    }
}
