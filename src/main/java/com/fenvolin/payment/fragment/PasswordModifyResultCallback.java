/*
 * Handles the final password change request in PasswordModifyFragment. True shows a success toast
 * and calls finishAndReturn; false shows a failure toast and logs an analytics error. Request
 * failures hide loading and pass through handleErrorCode first. If the code is not consumed, the
 * API error is shown and only server errors are logged.
 */
package com.fenvolin.payment.fragment;

import com.fenvolin.lib.analysis.AnalysisAgent;
import com.fenvolin.payment.R;
import com.fenvolin.payment.request.RequestFailure;
import com.fenvolin.payment.request.ResponseListener;
import com.fenvolin.payment.util.ErrorCodes;
import com.fenvolin.payment.util.ToastUtil;

class PasswordModifyResultCallback implements ResponseListener<Boolean> {
    final PasswordModifyFragment fragment;

    PasswordModifyResultCallback(PasswordModifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Boolean result) {
        fragment.hideLoading();
        if (result) {
            ToastUtil.showToastRes(fragment.getActivity(), R.string.pay_pwd_modify_success);
            fragment.finishAndReturn();
        } else {
            ToastUtil.showToastRes(fragment.getActivity(), R.string.pay_pwd_modify_failure);
            // This uses the shorter ErrorCodes.create overload, without an error code or message,
            // because the request itself did not fail.
            AnalysisAgent.sendBasicErrorEvent(fragment.getActivity(), 0,
                    ErrorCodes.create(10041, 19, 12, fragment.request.apiName));
        }
    }

    @Override
    public void onFailure(RequestFailure requestFailure) {
        fragment.hideLoading();
        // A code the fragment handles itself ends the callback with no toast and no log.
        if (fragment.handleErrorCode(requestFailure.error.getCode())) {
            return;
        }
        ToastUtil.showApiError(fragment.getActivity(), requestFailure.error);
        if (requestFailure.error.isServerError()) {
            AnalysisAgent.sendBasicErrorEvent(fragment.getActivity(), 0,
                    ErrorCodes.create(10041, 19, 12, fragment.request.apiName, requestFailure.error.getCode(), requestFailure.error.getMessage()));
        }
    }
}
