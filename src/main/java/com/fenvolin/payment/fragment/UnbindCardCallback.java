/*
 * Handles the Boolean answer to an unbind-card request from the card detail screen. True shows a
 * success toast and finishes the host activity with RESULT_OK. False, or a failure that
 * handleErrorCode leaves unhandled, shows an error toast and reports under group 10021/8/11.
 */
package com.fenvolin.payment.fragment;

import android.app.Activity;

import com.fenvolin.lib.analysis.AnalysisAgent;
import com.fenvolin.payment.R;
import com.fenvolin.payment.request.RequestFailure;
import com.fenvolin.payment.request.ResponseListener;
import com.fenvolin.payment.util.ErrorCodes;
import com.fenvolin.payment.util.ToastUtil;

class UnbindCardCallback implements ResponseListener<Boolean> {
    final BankCardDetailFragment fragment;

    UnbindCardCallback(BankCardDetailFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Boolean unbound) {
        fragment.hideLoading();
        if(unbound.booleanValue()) {
            // The toast is shown before the activity finishes, and when no activity is attached
            // nothing is finished.
            ToastUtil.showToastRes(fragment.getActivity(), R.string.pay_unbind_card_success);
            Activity activity = fragment.getActivity();
            if(activity != null) {
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
        }
        else {
            ToastUtil.showToastRes(fragment.getActivity(), R.string.pay_unbind_card_error);
            // A false answer is reported without a shouldReport check, while a failure is reported
            // only when shouldReport allows it.
            AnalysisAgent.sendBasicErrorEvent(fragment.getActivity(), 0, ErrorCodes.buildError(10021, 8, 11, fragment.request.requestId));
        }
    }

    @Override
    public void onFailure(RequestFailure failure) {
        fragment.hideLoading();
        // If handleErrorCode consumes the code, neither the toast nor the report follows.
        if(!fragment.handleErrorCode(failure.error.getErrorCode())) {
            ToastUtil.showToastRes(fragment.getActivity(), R.string.pay_unbind_card_error);
            if(failure.error.shouldReport()) {
                AnalysisAgent.sendBasicErrorEvent(fragment.getActivity(), 0, ErrorCodes.buildErrorWithCode(10021, 8, 11, fragment.request.requestId, failure.error.getErrorCode(), failure.error.getErrorMessage()));
            }
        }
    }
}
