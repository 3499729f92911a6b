/*
 * Enables the fragment's next-step button only while the SMS code field holds at least six
 * characters.
 */
package com.fenvolin.payment.fragment;

import android.text.Editable;
import android.text.TextWatcher;

class SmsCodeTextWatcher implements TextWatcher {
    final SmsCodeVerifyFragment fragment;

    SmsCodeTextWatcher(SmsCodeVerifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // For example, five characters keep the button disabled and a sixth enables it; null text
        // disables it.
        if (s != null && s.length() >= 6) {
            fragment.nextStepButton.setEnabled(true);
        } else {
            fragment.nextStepButton.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
