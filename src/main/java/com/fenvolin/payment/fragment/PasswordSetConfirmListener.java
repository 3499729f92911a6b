/*
 * Listens to the confirm field when setting a payment password and compares both fields' text on
 * completion. A mismatch shows a toast, clears both fields and sends input back to the first
 * field. A reset also returns input to the first field and resets it.
 */
package com.fenvolin.payment.fragment;

import com.fenvolin.payment.R;
import com.fenvolin.payment.util.ToastUtil;
import com.fenvolin.payment.widget.PasswordInputListener;

class PasswordSetConfirmListener implements PasswordInputListener {
    final PaymentPasswordSetFragment fragment;

    PasswordSetConfirmListener(PaymentPasswordSetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(String password) {
        String confirm = fragment.passwordConfirmInput.getText().toString();
        String origin = fragment.passwordInput.getText().toString();
        if (!confirm.equals(origin)) {
            ToastUtil.showToastRes(fragment.getActivity(), R.string.pay_input_passwords_not_the_same);
            fragment.passwordInput.clear();
            fragment.passwordConfirmInput.clear();
            fragment.keyBoardView.attachTo(fragment.passwordInput);
            fragment.passwordInput.setActive(true);
            fragment.passwordConfirmInput.setActive(false);
        }
        // This line runs after the mismatch branch too, so the keyboard is hidden whether or not
        // the passwords matched.
        fragment.keyBoardView.hide();
    }

    @Override
    public void onReset() {
        fragment.keyBoardView.attachTo(fragment.passwordInput);
        fragment.passwordInput.setActive(true);
        fragment.passwordConfirmInput.setActive(false);
        fragment.passwordInput.reset();
    }
}
