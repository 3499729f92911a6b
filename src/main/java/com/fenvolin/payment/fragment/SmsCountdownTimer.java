/*
 * Countdown timer that shows the remaining resend seconds on the fragment's send-code button. When
 * it finishes, it restores the button and clears the fragment's countdown state.
 */
package com.fenvolin.payment.fragment;

import android.os.CountDownTimer;

import com.fenvolin.payment.R;

class SmsCountdownTimer extends CountDownTimer {
    final SmsCodeVerifyFragment fragment;

    SmsCountdownTimer(SmsCodeVerifyFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (fragment.isViewActive()) {
            // Integer division truncates, so 59999 ms left shows as 59.
            fragment.sendCodeButton.setText(fragment.getString(R.string.pay_sms_code_resend, millisUntilFinished / 1000));
        }
    }

    @Override
    public void onFinish() {
        fragment.sendCodeButton.setText(R.string.pay_sms_send_again);
        fragment.sendCodeButton.setEnabled(true);
        // Clearing smsCountingDown lifts the block that SmsNextClickListener applies when
        // codeError is set.
        fragment.countDownTimer = null;
        fragment.smsCountingDown = false;
    }
}
