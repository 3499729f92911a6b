/*
 * Handles the PrePayInfo answer to the card form's pre-payment request. Before continuing it
 * checks riskInfo. Level 1 asks the user to continue or cancel. Level 3 shows a code dialog whose
 * button cancels the payment, and reports the event. Any other level, or no riskInfo, goes
 * straight to continuePay. Codes 10100 and 10101 bring up a confirm dialog that reruns prePay when
 * they arrive as a failure, and only a toast when they arrive inside payResult.
 */
package com.fenvolin.payment.fragment;

import com.fenvolin.lib.analysis.AnalysisAgent;
import com.fenvolin.payment.R;
import com.fenvolin.payment.activity.BaseActivity;
import com.fenvolin.payment.model.BindCardInfo;
import com.fenvolin.payment.model.PrePayInfo;
import com.fenvolin.payment.request.RequestFailure;
import com.fenvolin.payment.request.ResponseListener;
import com.fenvolin.payment.util.ErrorCodes;
import com.fenvolin.payment.util.ToastUtil;

class PrePayCallback implements ResponseListener<PrePayInfo> {
    final BindCardInfo bindCardInfo;
    final InputBankCardInfoFragment fragment;
    final String mobile;
    final String promotionCode;

    PrePayCallback(InputBankCardInfoFragment fragment, BindCardInfo bindCardInfo, String mobile, String promotionCode) {
        super();
        this.fragment = fragment;
        this.bindCardInfo = bindCardInfo;
        this.mobile = mobile;
        this.promotionCode = promotionCode;
    }

    @Override
    public void onFailure(RequestFailure failure) {
        fragment.hideLoading();
        // Only codes that handleErrorCode leaves unhandled reach the toast, the report or the
        // dialog below.
        if(!fragment.handleErrorCode(failure.error.getErrorCode())) {
            if(failure.error.getErrorCode() != 10100 && failure.error.getErrorCode() != 10101) {
                ToastUtil.showApiError(fragment.getActivity(), failure.error);
                // The failure is reported under group 10008/2/8, and only when shouldReport allows
                // it.
                if(failure.error.shouldReport()) {
                    AnalysisAgent.sendBasicErrorEvent(fragment.getActivity(), 0, ErrorCodes.buildErrorWithCode(10008, 2, 8, fragment.request.requestId, failure.error.getErrorCode(), failure.error.getErrorMessage()));
                }
            }
            else {
                this.showBindingError(failure.error.getErrorCode(), failure.error.getErrorMessage());
            }
        }
    }

    @Override
    public void onSuccess(PrePayInfo info) {
        fragment.hideLoading();
        // The test is false only when payResult has status 10001 and errorCode 10100 or 10101,
        // which just shows the message. Every other case, including a null payResult, goes through
        // the risk check.
        if(info.payResult == null || info.payResult.status != 10001 || info.payResult.errorCode != 10100 && info.payResult.errorCode != 10101) {
            if(info.riskInfo != null) {
                switch(info.riskInfo.riskLevel) {
                    case 1: {
                        BaseActivity activity = (BaseActivity) fragment.getActivity();
                        String message = info.riskInfo.message;
                        int continueText = R.string.pay_continue_pay;
                        int cancelText = R.string.pay_cancel;
                        // Returning right after the dialog means continuePay runs only if the user
                        // picks continue, through ContinuePayClickListener with this same info.
                        activity.showChoiceDialog(message, continueText, new ContinuePayClickListener(this, info), cancelText, new CancelClickListener2(this));
                        return;
                    }
                    // Level 3 stops the payment here. The risk level itself is reported in the
                    // error-code slot, with the risk message.
                    case 3: {
                        ((BaseActivity) fragment.getActivity()).showCodeDialog(info.riskInfo.message, 10002, new RetryClickListener2(this));
                        AnalysisAgent.sendBasicErrorEvent(fragment.getActivity(), 0, ErrorCodes.buildErrorWithCode(10057, 13, 8, fragment.request.requestId, info.riskInfo.riskLevel, info.riskInfo.message));
                        return;
                    }
                    default: {
                        break;
                    }
                }
            }
            // This is reached with no riskInfo or with any level other than 1 or 3; for example,
            // level 2 continues at once.
            fragment.continuePay(info, bindCardInfo, mobile, promotionCode);
        }
        else {
            ToastUtil.showToast(fragment.getActivity(), info.payResult.message);
        }
    }

    /**
     * The confirm dialog's button calls prePay(null) through SmsResendClickListener2. The host
     * activity must be a BaseActivity for the cast.
     */
    private void showBindingError(int code, String message) {
        if(code == 10100 || code == 10101) {
            ((BaseActivity) fragment.getActivity()).showConfirmDialog(message, null, new SmsResendClickListener2(this));
        }
    }
}
