/*
 * Handles the reply to a payment made with an SMS code on SmsCodeVerifyFragment. Success hands the
 * pay result, ticket and next flow to the fragment, unless the server flags sub-code 10100 or
 * 10101, which only shows its message. On failure handleErrorCode gets the code first. Codes 10100
 * and 10101 then open an action dialog whose button calls finishWithPending. Any other failure
 * shows a toast and reports analytics, with the constant group chosen by payByBindCard.
 */
package com.fenvolin.payment.fragment;

import android.view.View;

import com.fenvolin.lib.analysis.AnalysisAgent;
import com.fenvolin.payment.activity.BaseActivity;
import com.fenvolin.payment.request.PayByMsgResult;
import com.fenvolin.payment.request.RequestFailure;
import com.fenvolin.payment.request.ResponseListener;
import com.fenvolin.payment.util.ErrorCodes;
import com.fenvolin.payment.util.ToastUtil;

class PaymentVerifyCallback implements ResponseListener<PayByMsgResult> {
    final SmsCodeVerifyFragment fragment;

    PaymentVerifyCallback(SmsCodeVerifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(PayByMsgResult result) {
        fragment.hideLoading();
        // 子码 10100/10101 时只提示服务端返回的信息
        if (result.payResult != null && result.payResult.status == 10001 && (result.payResult.errorCode == 10100 || result.payResult.errorCode == 10101)) {
            ToastUtil.showToast(fragment.getActivityContext(), result.payResult.message);
        }
        else {
            fragment.handlePayResult(result.payResult, result.ticket, result.nextFlow);
        }
    }

    @Override
    public void onFailure(RequestFailure failure) {
        fragment.hideLoading();
        if(fragment.handleErrorCode(failure.error.getCode())) {
            return;
        }

        // These two codes skip both the toast and analytics and go to the dialog instead.
        if (failure.error.getCode() == 10100 || failure.error.getCode() == 10101) {
            showRetryDialog(failure.error.getCode(), failure.error.getMessage());
            return;
        }
        
        ToastUtil.showApiError(fragment.getActivityContext(), failure.error);
        // Analytics are sent for every unhandled failure here, not only server errors, using the
        // API name of the fragment's paySmsRequest.
        if (fragment.payByBindCard) {
            AnalysisAgent.sendBasicErrorEvent(fragment.getActivityContext(), 
                                              0, 
                                              ErrorCodes.buildErrorCode(10008, 
                                                                        2, 
                                                                        8, 
                                                                        fragment.paySmsRequest.apiName,
                                                                        failure.error.getCode(),
                                                                        failure.error.getMessage()));
        }
        else {
            AnalysisAgent.sendBasicErrorEvent(fragment.getActivityContext(), 
                                              0, 
                                              ErrorCodes.buildErrorCode(10019, 
                                                                        6, 
                                                                        10, 
                                                                        fragment.paySmsRequest.apiName,
                                                                        failure.error.getCode(),
                                                                        failure.error.getMessage()));
        }
    }

    private void showRetryDialog(int code, String message) {
        // The host activity must be a BaseActivity, or this cast throws ClassCastException.
        BaseActivity activity = (BaseActivity) fragment.getActivityContext();
        View.OnClickListener retryListener = new VerifyRetryClickListener(this);

        // The dialog shows the failure message and gets a single listener, whose tap finishes the
        // fragment as pending.
        activity.showActionDialog(message, 0, retryListener);
    }
}
