/*
 * Handles the reply to the token submission that sends the SMS code on SmsCodeVerifyFragment.
 * Success starts the resend countdown, unless sub-code 10100 or 10101 is flagged; then only the
 * message is shown and the send button is re-enabled. On failure handleErrorCode gets the code
 * first. Codes 10100 and 10101 then open a retry dialog whose buttons re-enable sending or
 * resubmit without the promotion code. Other failures show a toast, re-enable sending and report
 * server errors according to actionType.
 */
package com.fenvolin.payment.fragment;

import android.view.View;

import com.fenvolin.lib.analysis.AnalysisAgent;
import com.fenvolin.payment.activity.BaseActivity;
import com.fenvolin.payment.request.RequestFailure;
import com.fenvolin.payment.request.ResponseListener;
import com.fenvolin.payment.request.SendMsgResult;
import com.fenvolin.payment.util.ErrorCodes;
import com.fenvolin.payment.util.ToastUtil;

class SmsCodeVerifyCallback implements ResponseListener<SendMsgResult> {
    final SmsCodeVerifyFragment fragment;

    SmsCodeVerifyCallback(SmsCodeVerifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(SendMsgResult result) {
        // 子码 10100/10101 时只提示服务端返回的信息
        if (result.payResult != null && result.payResult.status == 10001 && (result.payResult.errorCode == 10100 || result.payResult.errorCode == 10101)) {
            ToastUtil.showToast(fragment.getActivityContext(), result.payResult.message);
            // Re-enabled here because no countdown starts that would re-enable it in onFinish.
            fragment.sendCodeButton.setEnabled(true);
        }
        else {
           // Any other result keeps the notify token, if one is present, and starts the countdown.
           if (result.payResult != null) {
               fragment.notifyToken = result.payResult.notifyToken;
           }
           fragment.startCountDown();
       }
    }

    @Override
    public void onFailure(RequestFailure failure) {
        // A consumed code leaves the send button as it is.
        if(fragment.handleErrorCode(failure.error.getCode())) {
            return;
        }

        // 错误码 10100/10101 时弹出重试对话框
        if (failure.error.getCode() == 10100 || failure.error.getCode() == 10101) {
            showRetryDialog(failure.error.getCode(), failure.error.getMessage());
            return;
        }

        ToastUtil.showApiError(fragment.getActivityContext(), failure.error);
        fragment.sendCodeButton.setEnabled(true);
        if (failure.error.isServerError()) {
            int keyGoalId = 0;
            int errorReturn = 0;
            // Maps actionType to a goal id and return constant: 1 gives 10038 and 10, 2 gives
            // 10037 and 8, 3 gives 10054 and 15, 4 gives 10055 and 13. Any other value leaves both
            // at 0.
            switch (fragment.actionType) {
                case 1:
                    keyGoalId = 10038;
                    errorReturn = 10;
                    break;
                case 2:
                    keyGoalId = 10037;
                    errorReturn = 8;
                    break;
                case 3:
                    keyGoalId = 10054;
                    errorReturn = 15;
                    break;
                case 4:
                    keyGoalId = 10055;
                    errorReturn = 13;
                    break;
                default:
                    break;
            }
            // With both still 0, for example when actionType is 5, no event is sent.
            if (keyGoalId != 0 && errorReturn != 0) {
                AnalysisAgent.sendBasicErrorEvent(fragment.getActivityContext(), 
                                                  0, 
                                                  ErrorCodes.buildErrorCode(keyGoalId, 
                                                                            18, 
                                                                            errorReturn, 
                                                                            fragment.submitTokenRequest.apiName,
                                                                            failure.error.getCode(),
                                                                            failure.error.getMessage()));                
            }
        }
    }

    private void showRetryDialog(int code, String message) {
        // Rechecks the code, so the dialog opens only for 10100 or 10101 whatever the caller
        // passes.
        if (code == 10100 || code == 10101) {
            // The host activity must be a BaseActivity, or this cast throws ClassCastException.
            BaseActivity activity = (BaseActivity) fragment.getActivityContext();
            View.OnClickListener disableListener = new RetryEnableClickListener(this);
            View.OnClickListener retryListener = new RetryResendClickListener(this);

            activity.showRetryDialog(message, disableListener, retryListener);
        }
    }
}
