/*
 * Submits the entered SMS code when the next-step button is tapped, once its guards pass.
 */
package com.fenvolin.payment.fragment;

import android.text.TextUtils;
import android.view.View;

import com.fenvolin.lib.analysis.AnalysisAgent;
import com.fenvolin.payment.R;
import com.fenvolin.payment.util.SafeClickListener;
import com.fenvolin.payment.util.ToastUtil;

class SmsNextClickListener extends SafeClickListener {
    final SmsCodeVerifyFragment fragment;

    SmsNextClickListener(SmsCodeVerifyFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onSafeClick(View v) {
        // While a code is marked wrong and a countdown runs, the toast is shown and nothing is
        // sent. This lasts until codeError or smsCountingDown is cleared, as
        // SmsRecallClickListener and the timer's onFinish do.
        if (fragment.codeError && fragment.smsCountingDown) {
            ToastUtil.showToastRes(fragment.getActivityContext(), R.string.pay_request_sms_code_again);
            return;
        }

        if (fragment.payByBindCard) {
            if (fragment.firstPayByBindCard) {
                AnalysisAgent.sendEvent(fragment.getActivityContext(), 
                                        "2101",
                                        1,
                                        "a68b3f.n13pihgc.next.0");
            }
            else {
                AnalysisAgent.sendEvent(fragment.getActivityContext(), 
                                        "2101",
                                        1, 
                                        "a68b3f.riyuz7l0.next.0");
            }
        }

        String verificationCode = fragment.smsCodeInput.getText().toString();
        // An empty field stops here, even though the text watcher keeps the button disabled below
        // six characters.
        if (TextUtils.isEmpty(verificationCode)) {
            ToastUtil.showToastRes(fragment.getActivityContext(), R.string.pay_sms_title);
            return;
        }

        fragment.submitSmsCode(verificationCode);

        // Recorded after submitSmsCode, so it holds the promotion code that was current at this
        // tap.
        fragment.appliedPromotionCode = fragment.promotionCode;
    }
}
