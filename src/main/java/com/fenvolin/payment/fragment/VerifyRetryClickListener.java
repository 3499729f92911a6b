package com.fenvolin.payment.fragment;

import android.view.View;

import com.android.internal.util.Predicate;

class VerifyRetryClickListener implements View.OnClickListener {
    final PaymentVerifyCallback callbackOwner;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    VerifyRetryClickListener(PaymentVerifyCallback callbackOwner) {
        this.callbackOwner = callbackOwner;
    }

    @Override
    public void onClick(View v) {
        // The notice's only button ends the flow in the pending state instead of retrying the
        // payment.
        callbackOwner.fragment.finishWithPending();        
    }
}
