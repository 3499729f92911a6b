/*
 * Handles the Boolean answer to a card-info check from the bank-card form. True opens
 * SmsCodeVerifyActivity for result with the owner name, ID number, card date and mobile that this
 * callback holds, plus the fragment's session values and bankCardId. False, or a failure that
 * handleErrorCode leaves unhandled, shows a toast and reports an error event under group
 * 10026/10/13.
 */
package com.fenvolin.payment.fragment;

import android.content.Intent;

import com.fenvolin.lib.analysis.AnalysisAgent;
import com.fenvolin.payment.R;
import com.fenvolin.payment.activity.SmsCodeVerifyActivity;
import com.fenvolin.payment.request.RequestFailure;
import com.fenvolin.payment.request.ResponseListener;
import com.fenvolin.payment.util.ActivityIntents;
import com.fenvolin.payment.util.ErrorCodes;
import com.fenvolin.payment.util.ToastUtil;

class SmsSendCallback2 implements ResponseListener<Boolean> {
    /**
     * The four strings are fixed when the callback is built, so the verify screen gets the values
     * sent with the request even if the form changes before the answer arrives.
     */
    final String cardDate;
    final String idCard;
    final String idName;
    final InputBankCardInfoFragment fragment;
    final String mobile;

    SmsSendCallback2(InputBankCardInfoFragment fragment, String idName, String idCard, String cardDate, String mobile) {
        super();
        this.fragment = fragment;
        this.idName = idName;
        this.idCard = idCard;
        this.cardDate = cardDate;
        this.mobile = mobile;
    }

    @Override
    public void onFailure(RequestFailure failure) {
        fragment.hideLoading();
        // An unhandled failure here is reported without a shouldReport check.
        if(!fragment.handleErrorCode(failure.error.getErrorCode())) {
            ToastUtil.showApiError(fragment.getActivity(), failure.error);
            AnalysisAgent.sendBasicErrorEvent(fragment.getActivity(), 0, ErrorCodes.buildErrorWithCode(10026, 10, 13, fragment.request.requestId, failure.error.getErrorCode(), failure.error.getErrorMessage()));
        }
    }

    @Override
    public void onSuccess(Boolean valid) {
        fragment.hideLoading();
        // valid must not be null, since unboxing a null Boolean throws NullPointerException.
        if(valid.booleanValue()) {
            Intent intent = ActivityIntents.createIntent(fragment.getActivity(), "com.fenvolin.payment.ACTION_SMS_VERIFY", SmsCodeVerifyActivity.class);
            intent.putExtra("uid", fragment.uid);
            intent.putExtra("buyerId", fragment.buyerId);
            intent.putExtra("uss", fragment.uss);
            intent.putExtra("bankCardId", fragment.bankCardId);
            intent.putExtra("idName", idName);
            intent.putExtra("idCard", idCard);
            intent.putExtra("cardDate", cardDate);
            intent.putExtra("mobile", mobile);
            // This path sends actionType 4 and no token extra, where the bind flows send 1 or 3
            // along with a token.
            intent.putExtra("actionType", 4);
            fragment.startActivityForResult(intent, 1001);
        }
        else {
            ToastUtil.showToastRes(fragment.getActivity(), R.string.pay_check_bankcard_info_error);
            // A false answer is reported through buildError, which takes no error code or message.
            AnalysisAgent.sendBasicErrorEvent(fragment.getActivity(), 0, ErrorCodes.buildError(10026, 10, 13, fragment.request.requestId));
        }
    }
}
