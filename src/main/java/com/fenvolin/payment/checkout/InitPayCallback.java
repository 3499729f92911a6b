/*
 * Receives the init-pay response for a PaymentPresenter, either storing the result and marking its
 * step done, or hiding loading and sending the error code to dialog handling before generic error
 * handling.
 */
package com.fenvolin.payment.checkout;

import com.fenvolin.payment.model.InitPayInfo;
import com.fenvolin.payment.request.RequestFailure;
import com.fenvolin.payment.request.ResponseListener;
import com.fenvolin.payment.widget.PasswordInputEditText;

class InitPayCallback implements ResponseListener<InitPayInfo> {

    final PaymentPresenter owner;

    InitPayCallback(PaymentPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(InitPayInfo result) {
        // OR sets bit 2 and keeps any bits that other steps already set.
        owner.step = owner.step | 2;
        owner.initPayInfo = result;
        owner.onStepComplete();

        PasswordInputEditText.passwordSetting = result.passwordSetting;
    }

    @Override
    public void onFailure(RequestFailure failure) {
        owner.activity.hideLoading();
        if (!owner.handleDialogAction(failure.error.getCode())) {
            owner.handleRequestError(failure);
        }
    }
}
