/*
 * Handles a request for a new SMS code. It sends bind-card analytics when relevant, disables the
 * send button, clears the wrong-code flag and runs the fragment's next step again.
 */
package com.fenvolin.payment.fragment;

import android.view.View;

import com.fenvolin.lib.analysis.AnalysisAgent;

class SmsRecallClickListener implements View.OnClickListener {
    final SmsCodeVerifyFragment fragment;

    SmsRecallClickListener(SmsCodeVerifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.payByBindCard) {
            if (fragment.firstPayByBindCard) {
                AnalysisAgent.sendEvent(fragment.getActivityContext(), 
                                        "2101",
                                        1,
                                        "a68b3f.n13pihgc.recall.0");
            }
            else {
                AnalysisAgent.sendEvent(fragment.getActivityContext(), 
                                        "2101",
                                        1, 
                                        "a68b3f.riyuz7l0.recall.0");
            }
        }

        // SmsCodeVerifyCallback, SmsSendCallback and the countdown's onFinish are the paths here
        // that re-enable it.
        fragment.sendCodeButton.setEnabled(false);
        // Clearing codeError lets SmsNextClickListener accept a code again during the countdown.
        fragment.codeError = false;
        fragment.onNextStep();
    }
}
