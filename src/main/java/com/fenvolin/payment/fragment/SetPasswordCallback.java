/*
 * Handles the SMS-code check that comes before setting a payment password. A successful check
 * opens PaymentPasswordSetActivity under request code 1002, passing the returned ticket and the
 * fragment's user session values, plus isForget when there is no token. An unsuccessful check, or
 * an unhandled failure, shows a toast and reports analytics tied to the fragment's verifyRequest.
 */
package com.fenvolin.payment.fragment;

import android.content.Intent;
import android.text.TextUtils;

import com.fenvolin.lib.analysis.AnalysisAgent;
import com.fenvolin.payment.R;
import com.fenvolin.payment.activity.PaymentPasswordSetActivity;
import com.fenvolin.payment.model.SmsCodeInfo;
import com.fenvolin.payment.request.RequestFailure;
import com.fenvolin.payment.request.ResponseListener;
import com.fenvolin.payment.util.ActivityIntents;
import com.fenvolin.payment.util.ErrorCodes;
import com.fenvolin.payment.util.ToastUtil;

class SetPasswordCallback implements ResponseListener<SmsCodeInfo> {
    final SmsCodeVerifyFragment fragment;

    SetPasswordCallback(SmsCodeVerifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(SmsCodeInfo result) {
        fragment.hideLoading();
        // A false success is a normal reply, not a request failure, so it is reported with only
        // the API name.
        if (result.success) {
            Intent intent = ActivityIntents.createIntent(fragment.getActivityContext(), 
                                                         "com.fenvolin.payment.ACTION_SET_PASSWORD", 
                                                         PaymentPasswordSetActivity.class);
            intent.putExtra("ticket", result.ticket);
            intent.putExtra("uid", fragment.uid);
            intent.putExtra("buyerId", fragment.buyerId);
            intent.putExtra("uss", fragment.uss);
            // TextUtils.isEmpty treats both null and "" as empty, so isForget is added only when
            // there is no token; otherwise the extra is absent rather than false.
            if (TextUtils.isEmpty(fragment.token)) {
                intent.putExtra("isForget", true);
            }
            // The result for request code 1002 comes back to this fragment's onActivityResult.
            fragment.startActivityForResult(intent, 1002);            
        }
        else {
            ToastUtil.showToastRes(fragment.getActivityContext(), R.string.pay_sms_code_verify_error);
            AnalysisAgent.sendBasicErrorEvent(fragment.getActivityContext(), 
                                              0, 
                                              ErrorCodes.buildErrorCode(10026, 
                                                                        10, 
                                                                        13, 
                                                                        fragment.verifyRequest.apiName));
        }
    }

    @Override
    public void onFailure(RequestFailure failure) {
        fragment.hideLoading();
        // Returns early when the fragment consumed the code, skipping both the toast and
        // analytics.
        if (fragment.handleErrorCode(failure.error.getCode())) {
            return;
        }
        ToastUtil.showApiError(fragment.getActivityContext(), failure.error);
        // Every unhandled failure gets a toast; only server errors are reported, using the same
        // constants as a false success.
        if (failure.error.isServerError()) {
            AnalysisAgent.sendBasicErrorEvent(fragment.getActivityContext(), 
                                              0, 
                                              ErrorCodes.buildErrorCode(10026, 
                                                                        10, 
                                                                        13, 
                                                                        fragment.verifyRequest.apiName, 
                                                                        failure.error.getCode(), 
                                                                        failure.error.getMessage()));
        }
    }
}
