/*
 * PaymentStepListener for PaymentActivity: every callback dismisses all dialogs first. It then
 * cancels the payment, retries through presenter.onNext, or shows the loading state on change.
 */
package com.fenvolin.payment.activity;

import com.fenvolin.payment.callback.PaymentStepListener;

/**  
 * @filename PaymentStepCallback.java 
 */
class PaymentStepCallback implements PaymentStepListener {
    final PaymentActivity activity;

    PaymentStepCallback(final PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        this.activity.dismissAllDialogs();
        this.activity.presenter.cancelPay();
    }

    @Override
    public void onRetry() {
        this.activity.dismissAllDialogs();
        this.activity.presenter.onNext();
    }

    @Override
    public void onChange() {
        this.activity.dismissAllDialogs();
        this.activity.showLoading();
    }
}
