package com.fenvolin.payment.fragment;

import com.fenvolin.lib.analysis.AnalysisAgent;
import com.fenvolin.payment.R;
import com.fenvolin.payment.request.ChangePasswordResult;
import com.fenvolin.payment.request.RequestFailure;
import com.fenvolin.payment.request.ResponseListener;
import com.fenvolin.payment.util.ErrorCodes;
import com.fenvolin.payment.util.ToastUtil;

/**
 * Handles the first password check in PasswordModifyFragment. A successful result advances the
 * fragment's step counter, prompts for the new password and keeps the returned token. An
 * unsuccessful one shows the server message and logs it. The keyboard is shown again in every
 * outcome.
 */
class PasswordModifyCallback implements ResponseListener<ChangePasswordResult> {
    final PasswordModifyFragment fragment;

    PasswordModifyCallback(PasswordModifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ChangePasswordResult result) {
        fragment.hideLoading();
        if (result.success) {
            fragment.step++;
            PasswordModifyFragment.showTipRes(fragment, R.string.pay_input_new_password);
            fragment.newPasswordToken = result.token;
        } else {
            fragment.showMessage(result.message);
            // The failed result is logged with error code 0 because there is no request error to
            // report.
            AnalysisAgent.sendBasicErrorEvent(fragment.getActivity(), 0,
                    ErrorCodes.create(10040, 19, 12, fragment.request.apiName, 0, result.message));
        }
        fragment.keyBoardView.show();
    }

    @Override
    public void onFailure(RequestFailure requestFailure) {
        fragment.hideLoading();
        fragment.keyBoardView.show();
        // The keyboard is already shown before handleErrorCode runs, so it comes back even when
        // the fragment consumes the error code.
        if (fragment.handleErrorCode(requestFailure.error.getCode())) {
            return;
        }
        ToastUtil.showApiError(fragment.getActivity(), requestFailure.error);
        if (requestFailure.error.isServerError()) {
            AnalysisAgent.sendBasicErrorEvent(fragment.getActivity(), 0,
                    ErrorCodes.create(10040, 19, 12, fragment.request.apiName, requestFailure.error.getCode(), requestFailure.error.getMessage()));
        }
    }
}
