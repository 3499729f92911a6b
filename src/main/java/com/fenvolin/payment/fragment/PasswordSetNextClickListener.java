/*
 * Next button on the set-password screen. When the first field holds a full-length password, the
 * keyboard moves to the confirm field; either way the keyboard is shown if hidden.
 */
package com.fenvolin.payment.fragment;

import android.view.View;

import com.fenvolin.payment.widget.PasswordInputEditText;

class PasswordSetNextClickListener implements View.OnClickListener {
    final PaymentPasswordSetFragment fragment;

    PasswordSetNextClickListener(PaymentPasswordSetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A shorter entry than getPasswordLength() leaves the first field active.
        if (fragment.passwordInput.getText().length() == PasswordInputEditText.getPasswordLength()) {
            fragment.keyBoardView.attachTo(fragment.passwordConfirmInput);
            fragment.passwordConfirmInput.setActive(true);
            fragment.passwordInput.setActive(false);
        }
        if (!fragment.keyBoardView.isShowing()) {
            fragment.keyBoardView.show();
        }
    }
}
