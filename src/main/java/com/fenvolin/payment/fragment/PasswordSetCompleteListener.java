/*
 * Listens to the first password field on the set-password screen. Once entry completes, the
 * keyboard moves to the confirm field, which becomes the active one. onReset does nothing.
 */
package com.fenvolin.payment.fragment;

import com.fenvolin.payment.widget.PasswordInputListener;

class PasswordSetCompleteListener implements PasswordInputListener {
    final PaymentPasswordSetFragment fragment;

    PasswordSetCompleteListener(PaymentPasswordSetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(String password) {
        fragment.keyBoardView.attachTo(fragment.passwordConfirmInput);
        fragment.passwordConfirmInput.setActive(true);
        fragment.passwordInput.setActive(false);
    }

    @Override
    public void onReset() {

    }
}
