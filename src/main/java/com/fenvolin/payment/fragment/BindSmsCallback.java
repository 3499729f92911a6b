/*
 * Handles the BindCardResult of a bind-card request made from the bank-card form. A successful
 * result opens SmsCodeVerifyActivity for result, carrying the server's token and notifyToken, the
 * fragment's session values, the card info and the mobile number. An unsuccessful result or
 * failure hides the loading view, shows a toast and reports an error event through AnalysisAgent.
 */
package com.fenvolin.payment.fragment;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.fenvolin.lib.analysis.AnalysisAgent;
import com.fenvolin.payment.activity.SmsCodeVerifyActivity;
import com.fenvolin.payment.model.BindCardInfo;
import com.fenvolin.payment.model.BindCardResult;
import com.fenvolin.payment.request.RequestFailure;
import com.fenvolin.payment.request.ResponseListener;
import com.fenvolin.payment.util.ActivityIntents;
import com.fenvolin.payment.util.ErrorCodes;
import com.fenvolin.payment.util.ToastUtil;

class BindSmsCallback implements ResponseListener<BindCardResult> {
    final BindCardInfo bindCardInfo;
    final InputBankCardInfoFragment fragment;
    final String mobile;

    BindSmsCallback(InputBankCardInfoFragment fragment, BindCardInfo bindCardInfo, String mobile) {
        super();
        this.fragment = fragment;
        this.bindCardInfo = bindCardInfo;
        this.mobile = mobile;
    }

    @Override
    public void onFailure(RequestFailure failure) {
        fragment.hideLoading();
        // A failure is shown and reported only when the fragment has a non-empty token and
        // handleErrorCode left the code unhandled; otherwise nothing follows the hideLoading call.
        if(!TextUtils.isEmpty(fragment.token) && !fragment.handleErrorCode(failure.error.getErrorCode())) {
            ToastUtil.showApiError(fragment.getActivity(), failure.error);
            if(failure.error.shouldReport()) {
                AnalysisAgent.sendBasicErrorEvent(fragment.getActivity(), 0, ErrorCodes.buildErrorWithCode(10019, 6, 10, fragment.request.requestId, failure.error.getErrorCode(), failure.error.getErrorMessage()));
            }
        }
    }

    @Override
    public void onSuccess(BindCardResult result) {
        fragment.hideLoading();
        if(result.success) {
            FragmentActivity activity = fragment.getActivity();
            // getActivity returns null once the fragment is detached, and the verify screen is
            // then skipped.
            if(activity != null) {
                Intent intent = ActivityIntents.createIntent(activity, "com.fenvolin.payment.ACTION_SMS_VERIFY", SmsCodeVerifyActivity.class);
                intent.putExtra("uid", fragment.uid);
                intent.putExtra("buyerId", fragment.buyerId);
                intent.putExtra("uss", fragment.uss);
                // The token comes from the result here, whereas PayByBindCardCallback forwards
                // fragment.token.
                intent.putExtra("token", result.token);
                intent.putExtra("notifyToken", result.notifyToken);
                intent.putExtra("ct", fragment.ct);
                intent.putExtra("bindCardInfo", bindCardInfo);
                intent.putExtra("mobile", mobile);
                // actionType is 1 here, while PayByBindCardCallback passes 3 and SmsSendCallback2
                // passes 4.
                intent.putExtra("actionType", 1);
                // Request code 1001 sends the verify screen's result back to this fragment's
                // onActivityResult.
                fragment.startActivityForResult(intent, 1001);
            }
        }
        else {
            ToastUtil.showToast(fragment.getActivity(), result.errorMsg);
            // An unsuccessful result is reported without a shouldReport check, with 0 in place of
            // an error code and errorMsg as the message.
            AnalysisAgent.sendBasicErrorEvent(fragment.getActivity(), 0, ErrorCodes.buildErrorWithCode(10019, 6, 10, fragment.request.requestId, 0, result.errorMsg));
        }
    }
}
