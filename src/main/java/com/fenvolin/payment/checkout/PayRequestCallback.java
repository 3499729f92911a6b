/*
 * Handles the response to a confirm-pay request made from a PayDialog. A returned result takes one
 * of three paths. Status 10001 with error code 10100 or 10101 reopens the dialog with its input
 * cleared. Status 10000 stores the notify token on the presenter and finishes the dialog's
 * request. Anything else shows a retry-later toast and sends an analysis error event. On failure,
 * codes 10100 and 10101 open a retry dialog wired to ShowPayListener and RetryPayListener.
 */
package com.fenvolin.payment.checkout;

import android.text.TextUtils;

import com.fenvolin.lib.analysis.AnalysisAgent;
import com.fenvolin.payment.R;
import com.fenvolin.payment.dialog.PayDialog;
import com.fenvolin.payment.request.RequestFailure;
import com.fenvolin.payment.request.ResponseListener;
import com.fenvolin.payment.request.SendMsgResult;
import com.fenvolin.payment.util.ErrorCodes;
import com.fenvolin.payment.util.ToastUtil;

class PayRequestCallback implements ResponseListener<SendMsgResult> {

    final PaymentPresenter owner;
    final PayDialog dialog;

    PayRequestCallback(PaymentPresenter owner, PayDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(SendMsgResult result) {
        // payResult is null-checked first, so the status and code tests only run on a present
        // result.
        if (null != result.payResult && result.payResult.status == 10001 && (result.payResult.errorCode == 10100 || result.payResult.errorCode == 10101)) {
            ToastUtil.showToast(owner.activity, result.payResult.message);
            dialog.show();
            dialog.resetInput();
        } else if (null != result.payResult && result.payResult.status == 10000) {
            owner.cachedNotifyToken = result.payResult.notifyToken;
            dialog.onRequestFinished();
        } else {
            showErrorToast(owner.activity.getString(R.string.pay_retry_later));
            // When payResult is null, the event reports code 0 and an empty description.
            int errorCode = 0;
            String errorDesc = "";
            if (null != result.payResult) {
                errorCode = result.payResult.errorCode;
                errorDesc = result.payResult.message;
            }
            // primaryMode picks event 10005 with 2 and 5, or event 10006 with 2 and 6.
            // confirmPayRequest must already be set, because its requestId is read.
            if (owner.initPayInfo.primaryMode) {
                AnalysisAgent.sendBasicErrorEvent(owner.activity, 0, ErrorCodes.buildEvent(10005, 2, 5, owner.confirmPayRequest.requestId, errorCode, errorDesc));
            } else {
                AnalysisAgent.sendBasicErrorEvent(owner.activity, 0, ErrorCodes.buildEvent(10006, 2, 6, owner.confirmPayRequest.requestId, errorCode, errorDesc));
            }
        }
    }

    @Override
    public void onFailure(RequestFailure failure) {
        // A code the presenter handles as a dialog action stops here. Otherwise, errors carrying a
        // server response are toasted and reported, and errors without one only clear the input.
        if (!owner.handleDialogAction(failure.error.getCode())) {
            if (failure.error.getCode() == 10100 || failure.error.getCode() == 10101) {
                retryRequest(failure.error.getCode(), failure.error.getMessage());
            } else if (failure.error.hasResponse()) {
                showErrorToast(failure.error.getMessage());
                if (owner.initPayInfo.primaryMode) {
                    AnalysisAgent.sendBasicErrorEvent(owner.activity, 0, ErrorCodes.buildEvent(10005, 2, 5, owner.confirmPayRequest.requestId, failure.error.getCode(), failure.error.getMessage()));
                } else {
                    AnalysisAgent.sendBasicErrorEvent(owner.activity, 0, ErrorCodes.buildEvent(10006, 2, 6, owner.confirmPayRequest.requestId, failure.error.getCode(), failure.error.getMessage()));
                }
            } else {
                dialog.resetInput();
            }
        }
    }

    /**
     * Dismisses any open dialogs, then offers a retry dialog that shows message.
     */
    private void retryRequest(int code, String message) {
        owner.activity.dismissDialogs();
        owner.activity.showRetryDialog(message, new ShowPayListener(this), new RetryPayListener(this));
    }

    /**
     * Falls back to the retry-later string when message is empty, and in both cases finishes the
     * dialog's request.
     */
    private void showErrorToast(String message) {
        if (TextUtils.isEmpty(message)) {
            ToastUtil.showToast(owner.activity, owner.activity.getString(R.string.pay_retry_later));
        } else {
            ToastUtil.showToast(owner.activity, message);
        }
        dialog.onRequestFinished();
    }
}
