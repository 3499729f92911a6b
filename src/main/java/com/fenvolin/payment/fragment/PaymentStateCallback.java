/*
 * Handles the payment state query from PayResultProcessingFragment. Status 10002 only shows a
 * retry-later toast and keeps the screen open. Any other status returns the state bean to the
 * calling activity as a RESULT_OK result with action 1, then finishes it. Failures hide loading,
 * let handleErrorCode consume known codes, show the error, and log server errors with a code
 * chosen by the fragment's payType.
 */
package com.fenvolin.payment.fragment;

import android.app.Activity;
import android.content.Intent;

import com.fenvolin.lib.analysis.AnalysisAgent;
import com.fenvolin.payment.R;
import com.fenvolin.payment.request.GetPaymentStateRequest;
import com.fenvolin.payment.request.RequestFailure;
import com.fenvolin.payment.request.ResponseListener;
import com.fenvolin.payment.util.ErrorCodes;
import com.fenvolin.payment.util.ToastUtil;

class PaymentStateCallback implements ResponseListener<GetPaymentStateRequest.GetPaymentStateBean> {
    final PayResultProcessingFragment fragment;

    PaymentStateCallback(PayResultProcessingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(GetPaymentStateRequest.GetPaymentStateBean result) {
        fragment.hideLoading();
        switch (result.payResult.status) {
            case 10002:
                ToastUtil.showToastRes(fragment.context, R.string.pay_retry_later);
                break;
            default:
                if (result != null) {
                    Intent intent = new Intent();
                    intent.putExtra("action", 1);
                    intent.putExtra("paymentState", result);
                    // The result intent is set before finish so the caller receives it in
                    // onActivityResult.
                    fragment.getActivity().setResult(Activity.RESULT_OK, intent);
                    fragment.getActivity().finish();
                }
                break;
        }
    }

    @Override
    public void onFailure(RequestFailure requestFailure) {
        fragment.hideLoading();
        if (fragment.handleErrorCode(requestFailure.error.getCode())) {
            return;
        }
        ToastUtil.showApiError(fragment.context, requestFailure.error);
        if (requestFailure.error.isServerError()) {
            // Both stay 0 for a payType outside 1 to 5, which skips the analytics event below. For
            // example, payType 3 gives error 10045 and step 5.
            int error = 0;
            int step = 0;
            switch (fragment.payType) {
                case 1:
                    error = 10043;
                    step = 3;
                    break;
                case 2:
                    error = 10044;
                    step = 4;
                    break;
                case 3:
                    error = 10045;
                    step = 5;
                    break;
                case 4:
                    error = 10046;
                    step = 6;
                    break;
                case 5:
                    error = 10047;
                    step = 8;
                    break;
            }
            if (error != 0 && step != 0) {
                AnalysisAgent.sendBasicErrorEvent(fragment.getActivity(), 0,
                        ErrorCodes.create(error, 21, step, fragment.request.url, requestFailure.error.getCode(), requestFailure.error.getMessage()));
            }
        }
    }
}
