/*
 * Handles the reply to sending an SMS code. Success starts the resend countdown. A failure not
 * consumed by handleErrorCode shows a toast and re-enables the send button.
 */
package com.fenvolin.payment.fragment;

import com.fenvolin.lib.analysis.AnalysisAgent;
import com.fenvolin.payment.request.RequestFailure;
import com.fenvolin.payment.request.ResponseListener;
import com.fenvolin.payment.util.ErrorCodes;
import com.fenvolin.payment.util.ToastUtil;

class SmsSendCallback implements ResponseListener<Boolean> {
    final SmsCodeVerifyFragment fragment;

    SmsSendCallback(SmsCodeVerifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Boolean result) {
        // The Boolean value is not examined; any successful reply starts the countdown.
        fragment.startCountDown();
    }

    @Override
    public void onFailure(RequestFailure failure) {
        if (fragment.handleErrorCode(failure.error.getCode())) {
            return;
        }
        ToastUtil.showApiError(fragment.getActivityContext(), failure.error);
        // Re-enabled so the user can try again, since no countdown will do it.
        fragment.sendCodeButton.setEnabled(true);
        // Only server errors are reported, using the API name of the fragment's sendSmsRequest.
        if (failure.error.isServerError()) {
            AnalysisAgent.sendBasicErrorEvent(fragment.getActivityContext(), 
                                              0, 
                                              ErrorCodes.buildErrorCode(10026, 
                                                                        10, 
                                                                        13, 
                                                                        fragment.sendSmsRequest.apiName,
                                                                        failure.error.getCode(),
                                                                        failure.error.getMessage()));
        }
    }
}
