/*
 * Handles the PrePayInfo answer to a payment with a bound card. A response with no payResult, or
 * with a status other than 10001, opens SmsCodeVerifyActivity for result with the fragment's
 * session values, the card info, the mobile number and any promotion code. Codes 10100 and 10101
 * are treated apart: as a request failure they bring up a retry dialog, and inside payResult they
 * only show a toast. Other errors are shown and reported through AnalysisAgent under a group
 * chosen by bindNewCard.
 */
package com.fenvolin.payment.fragment;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.fenvolin.lib.analysis.AnalysisAgent;
import com.fenvolin.payment.activity.BaseActivity;
import com.fenvolin.payment.activity.SmsCodeVerifyActivity;
import com.fenvolin.payment.model.BindCardInfo;
import com.fenvolin.payment.model.PrePayInfo;
import com.fenvolin.payment.request.RequestFailure;
import com.fenvolin.payment.request.ResponseListener;
import com.fenvolin.payment.util.ActivityIntents;
import com.fenvolin.payment.util.ErrorCodes;
import com.fenvolin.payment.util.ToastUtil;

class PayByBindCardCallback implements ResponseListener<PrePayInfo> {
    final BindCardInfo bindCardInfo;
    final InputBankCardInfoFragment fragment;
    final String mobile;
    final String promotionCode;

    PayByBindCardCallback(InputBankCardInfoFragment fragment, BindCardInfo bindCardInfo, String mobile, String promotionCode) {
        super();
        this.fragment = fragment;
        this.bindCardInfo = bindCardInfo;
        this.mobile = mobile;
        this.promotionCode = promotionCode;
    }

    @Override
    public void onFailure(RequestFailure failure) {
        fragment.hideLoading();
        // handleErrorCode gets the first chance at every failure; only codes it leaves unhandled
        // are shown or reported here.
        if(!fragment.handleErrorCode(failure.error.getErrorCode())) {
            // Codes 10100 and 10101 skip the toast and analytics and go to a confirm dialog whose
            // button reruns payByBindCard.
            if(failure.error.getErrorCode() != 10100 && failure.error.getErrorCode() != 10101) {
                ToastUtil.showApiError(fragment.getActivity(), failure.error);
                if(failure.error.shouldReport()) {
                    // bindNewCard chooses the reported group: 10022/9/5 when true, 10024/9/6
                    // otherwise.
                    if(fragment.bindNewCard) {
                        AnalysisAgent.sendBasicErrorEvent(fragment.getActivity(), 0, ErrorCodes.buildErrorWithCode(10022, 9, 5, fragment.request.requestId, failure.error.getErrorCode(), failure.error.getErrorMessage()));
                    }
                    else {
                        AnalysisAgent.sendBasicErrorEvent(fragment.getActivity(), 0, ErrorCodes.buildErrorWithCode(10024, 9, 6, fragment.request.requestId, failure.error.getErrorCode(), failure.error.getErrorMessage()));
                    }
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
        // The test is false only when payResult exists with status 10001 and errorCode 10100 or
        // 10101, and that case only shows the message. For example, status 10001 with errorCode
        // 10100 shows a toast, while status 10001 with errorCode 5 reaches the reported-error
        // branch below.
        if(info.payResult == null || info.payResult.status != 10001 || info.payResult.errorCode != 10100 && info.payResult.errorCode != 10101) {
            // A null payResult or any status other than 10001 goes on to SMS verification.
            if(info.payResult == null || info.payResult.status != 10001) {
                FragmentActivity activity = fragment.getActivity();
                if(activity != null) {
                    Intent intent = ActivityIntents.createIntent(activity, "com.fenvolin.payment.ACTION_SMS_VERIFY", SmsCodeVerifyActivity.class);
                    intent.putExtra("uid", fragment.uid);
                    intent.putExtra("buyerId", fragment.buyerId);
                    intent.putExtra("uss", fragment.uss);
                    // The token comes from the fragment here. notifyToken comes from payResult
                    // when it exists and is null otherwise.
                    intent.putExtra("token", fragment.token);
                    intent.putExtra("ct", fragment.ct);
                    intent.putExtra("payByBindCard", true);
                    intent.putExtra("bindCardInfo", bindCardInfo);
                    intent.putExtra("mobile", mobile);
                    intent.putExtra("notifyToken", info.payResult != null ? info.payResult.notifyToken : null);
                    intent.putExtra("actionType", 3);
                    // promotionCode is added only when non-empty, so a null or empty code leaves
                    // no extra on the intent.
                    if(!TextUtils.isEmpty(promotionCode)) {
                        intent.putExtra("promotionCode", promotionCode);
                    }

                    // Request code 1001 sends the verify result back to this fragment's
                    // onActivityResult.
                    fragment.startActivityForResult(intent, 1001);
                }
            }
            else {
                ToastUtil.showToast(fragment.getActivity(), info.payResult.message);
                fragment.hideLoading();
                // The same bindNewCard group choice as in onFailure applies, with payResult's
                // errorCode and message reported.
                if(fragment.bindNewCard) {
                    AnalysisAgent.sendBasicErrorEvent(fragment.getActivity(), 0, ErrorCodes.buildErrorWithCode(10022, 9, 5, fragment.request.requestId, info.payResult.errorCode, info.payResult.message));
                }
                else {
                    AnalysisAgent.sendBasicErrorEvent(fragment.getActivity(), 0, ErrorCodes.buildErrorWithCode(10024, 9, 6, fragment.request.requestId, info.payResult.errorCode, info.payResult.message));
                }
            }
        }
        else {
            ToastUtil.showToast(fragment.getActivity(), info.payResult.message);
        }
    }

    private void showBindingError(int code, String message) {
        // This checks 10100 and 10101 again, so any other code shows nothing. The host activity
        // must be a BaseActivity for the cast.
        if(code == 10100 || code == 10101) {
            ((BaseActivity) fragment.getActivity()).showConfirmDialog(message, null, new BindErrorRetryClickListener(this));
        }
    }
}
