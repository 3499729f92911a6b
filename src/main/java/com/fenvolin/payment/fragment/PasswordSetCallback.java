/*
 * Handles the reply to the payment-password reset sent by PasswordSetClickListener and reaches the
 * PaymentPasswordSetFragment through that listener. A true reply closes the host activity with
 * RESULT_OK. A false reply, or a failure not consumed by handleErrorCode, shows a failure toast,
 * and analytics are reported using the fragment's stored request name.
 */
package com.fenvolin.payment.fragment;

import android.app.Activity;

import com.fenvolin.lib.analysis.AnalysisAgent;
import com.fenvolin.payment.R;
import com.fenvolin.payment.request.RequestFailure;
import com.fenvolin.payment.request.ResponseListener;
import com.fenvolin.payment.util.ErrorCodes;
import com.fenvolin.payment.util.ToastUtil;

class PasswordSetCallback implements ResponseListener<Boolean> {
    /**
     * Holds the click listener; the PaymentPasswordSetFragment is reached as fragment.fragment.
     */
    final PasswordSetClickListener fragment;

    PasswordSetCallback(PasswordSetClickListener fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Boolean result) {
        fragment.fragment.hideLoading();
        if (result) {
            ToastUtil.showToastRes(fragment.fragment.getActivityContext(), R.string.pay_pwd_set_success);
            Activity activity = fragment.fragment.getActivityContext();
            // setResult comes before finish so the caller receives RESULT_OK; when there is no
            // activity, nothing is finished.
            if (activity != null) {
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
        }
        else {
            ToastUtil.showToastRes(fragment.fragment.getActivityContext(), R.string.pay_pwd_set_failure);
            // A false reply carries no error code, so the shorter buildErrorCode form with only
            // the API name is used.
            AnalysisAgent.sendBasicErrorEvent(fragment.fragment.getActivityContext(), 
                                              0, 
                                              ErrorCodes.buildErrorCode(10042, 
                                                                        20, 
                                                                        14, 
                                                                        fragment.fragment.request.apiName));
        }
    }

    @Override
    public void onFailure(RequestFailure failure) {
        fragment.fragment.hideLoading();
        if (fragment.fragment.handleErrorCode(failure.error.getCode())) {
            return;
        }
        ToastUtil.showToastRes(fragment.fragment.getActivityContext(), R.string.pay_pwd_set_failure);
        // Every unhandled failure shows the toast, but only server errors are reported to
        // analytics.
        if (failure.error.isServerError()) {
            AnalysisAgent.sendBasicErrorEvent(fragment.fragment.getActivityContext(), 
                                          0, 
                                          ErrorCodes.buildErrorCode(10042, 
                                                                    20, 
                                                                    14, 
                                                                    fragment.fragment.request.apiName,
                                                                    failure.error.getCode(), 
                                                                    failure.error.getMessage()));
        }
    }
}
