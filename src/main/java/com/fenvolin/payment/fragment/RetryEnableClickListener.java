/*
 * Button listener for SmsCodeVerifyCallback's retry dialog that only re-enables the fragment's
 * send-code button.
 */
package com.fenvolin.payment.fragment;

import android.view.View;

class RetryEnableClickListener implements View.OnClickListener {
    final SmsCodeVerifyCallback callbackOwner;

    RetryEnableClickListener(SmsCodeVerifyCallback callbackOwner) {
        this.callbackOwner = callbackOwner;
    }

    @Override
    public void onClick(View v) {
        callbackOwner.fragment.sendCodeButton.setEnabled(true);
    }
}
