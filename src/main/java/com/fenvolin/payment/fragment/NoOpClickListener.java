/*
 * Click listener tied to an SmsCodeVerifyFragment; its onClick leaves the clicked view and the
 * fragment untouched.
 */
package com.fenvolin.payment.fragment;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final SmsCodeVerifyFragment fragment;

    NoOpClickListener(SmsCodeVerifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
    }
}
