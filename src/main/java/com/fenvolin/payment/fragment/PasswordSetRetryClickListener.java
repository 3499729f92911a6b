package com.fenvolin.payment.fragment;

import android.view.View;

import com.android.internal.util.Predicate;

/**
 * Returns input to the first password field and shows the keyboard if it is hidden. Neither field
 * is cleared.
 */
class PasswordSetRetryClickListener implements View.OnClickListener {
    final PaymentPasswordSetFragment fragment;

    static {
        // Never runs; it only keeps a reference to Predicate in this class.
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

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
