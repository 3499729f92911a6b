/*
 * Handles the payment-state query for the H5 payment screen. On success it returns the bean's
 * payResult to the caller with RESULT_OK and finishes the host activity. On a failure that
 * handleErrorCode leaves unhandled, it passes a WDPayResult built with code 99999 to
 * finishWithResult.
 */
package com.fenvolin.payment.fragment;

import android.app.Activity;
import android.content.Intent;

import com.fenvolin.payment.api.WDPayResult;
import com.fenvolin.payment.request.GetPaymentStateRequest;
import com.fenvolin.payment.request.RequestFailure;
import com.fenvolin.payment.request.ResponseListener;

class PaymentStateCallback2 implements ResponseListener<GetPaymentStateRequest.GetPaymentStateBean> {
    final H5PayFragment fragment;

    PaymentStateCallback2(H5PayFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onFailure(RequestFailure failure) {
        fragment.hideLoading();
        if(!fragment.handleErrorCode(failure.error.getErrorCode())) {
            // A failure that handleErrorCode consumes leaves the screen as it is.
            fragment.finishWithResult(new WDPayResult(fragment.getActivity(), 99999));
        }
    }

    @Override
    public void onSuccess(GetPaymentStateRequest.GetPaymentStateBean bean) {
        fragment.hideLoading();
        Activity activity = fragment.getActivity();
        // A detached fragment has no activity, so a response that arrives late is dropped.
        if(activity != null) {
            Intent intent = new Intent();
            intent.putExtra("payResult", bean.payResult);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
