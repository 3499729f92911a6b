/*
 * Button listener for PaymentVerifyCallback's action dialog; a tap finishes the SMS verification
 * fragment as pending.
 */
package com.fenvolin.payment.fragment;

import android.view.View;

class VerifyRetryClickListener implements View.OnClickListener {
    final PaymentVerifyCallback callbackOwner;

    VerifyRetryClickListener(PaymentVerifyCallback callbackOwner) {
        this.callbackOwner = callbackOwner;
    }

    @Override
    public void onClick(View v) {
        callbackOwner.fragment.finishWithPending();        
    }
}
