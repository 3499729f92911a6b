/*
 * Validates the password and confirmation fields and, when they match, sends the reset request for
 * the fragment's ticket. Validation stops at the first problem and shows a toast. When both checks
 * pass, the listener shows loading and stores the request on the fragment, where
 * PasswordSetCallback later reads its API name.
 */
package com.fenvolin.payment.fragment;

import android.view.View;

import com.fenvolin.lib.analysis.AnalysisAgent;
import com.fenvolin.payment.R;
import com.fenvolin.payment.util.ToastUtil;

class PasswordSetClickListener implements View.OnClickListener {
    final PaymentPasswordSetFragment fragment;

    PasswordSetClickListener(PaymentPasswordSetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden before any check, so it closes even when validation fails.
        fragment.keyBoardView.hideKeyboard();
        if (!fragment.passwordInput.isComplete() || !fragment.passwordConfirmInput.isComplete()) {
            ToastUtil.showToastRes(fragment.getActivityContext(), R.string.pay_input_6_number_for_password);
            return;
        }
        String password = fragment.passwordInput.getText().toString();
        String confirmPassword = fragment.passwordConfirmInput.getText().toString();
        if (!confirmPassword.equals(password)) {
            ToastUtil.showToastRes(fragment.getActivityContext(), R.string.pay_input_passwords_not_the_same);
            // Only the confirmation field is cleared; the first entry is kept for another try.
            fragment.passwordConfirmInput.clear();
            return;
        }

        // Analytics are sent only in the bind-card flow, with separate events for first and later
        // bind-card payments.
        if (fragment.payByBindCard) {
            if (fragment.firstPayByBindCard) {
                AnalysisAgent.sendEvent(fragment.getActivityContext(), 
                                        "2101",
                                        1,
                                        "a68b3f.6u70k4gr.finish.0");
            }
            else {
                AnalysisAgent.sendEvent(fragment.getActivityContext(), 
                                        "2101",
                                        1,
                                        "a68b3f.hbqelvyo.finish.0");                
            }
        }
        fragment.showLoading();
        // The password sent comes from getPassword, not from the text compared above. The request
        // is kept on the fragment for PasswordSetCallback.
        fragment.request = fragment.payApi.resetPassword(fragment.uid,
                                             fragment.buyerId,
                                             fragment.uss, 
                                             fragment.ticket, 
                                             fragment.passwordInput.getPassword(), 
                                             new PasswordSetCallback(this));
    }
}
