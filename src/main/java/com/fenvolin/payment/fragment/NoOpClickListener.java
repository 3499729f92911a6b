package com.fenvolin.payment.fragment;

import android.view.View;

import com.android.internal.util.Predicate;

/**
 * Click listener that does nothing. The fragment reference is stored but not used.
 */
class NoOpClickListener implements View.OnClickListener {
    final SmsCodeVerifyFragment fragment;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    NoOpClickListener(SmsCodeVerifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
    }
}
