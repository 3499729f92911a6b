/*
 * Retry button on the set-password screen. It points the keyboard back at the first password
 * field, makes that field the active one, and shows the keyboard if it was hidden.
 */
package com.fenvolin.payment.fragment;

import android.view.View;

class PasswordSetRetryClickListener implements View.OnClickListener {
    final PaymentPasswordSetFragment fragment;

    PasswordSetRetryClickListener(PaymentPasswordSetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.keyBoardView.attachTo(fragment.passwordInput);
        fragment.passwordInput.setActive(true);
        fragment.passwordConfirmInput.setActive(false);

        if (!fragment.keyBoardView.isShowing()) {
            fragment.keyBoardView.show();
        }
    }
}
