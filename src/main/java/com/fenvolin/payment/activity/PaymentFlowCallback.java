/*
 * PaymentFlowListener for PaymentActivity: each callback first hides the pay-type dialog. It then
 * cancels the payment, pays with the entered code, or shows the loading state on change.
 */
package com.fenvolin.payment.activity;

import com.fenvolin.lib.analysis.AnalysisAgent;
import com.fenvolin.payment.callback.PaymentFlowListener;

/**  
 * @filename PaymentFlowCallback.java 
 */
class PaymentFlowCallback implements PaymentFlowListener {
    final PaymentActivity activity;

    PaymentFlowCallback(final PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        this.activity.hidePayTypeDialog();
        this.activity.presenter.cancelPay();
    }

    @Override
    public void onNext(final String code) {
        // Only onNext sends an analytics event, and it does so before the dialog is hidden.
        AnalysisAgent.sendEvent(this.activity, "2101", 1, "a68b3f.0fg9iqc4.next.0");
        // The promotionCode is read straight from presenter.getCurrentPayType(), so a current pay
        // type must exist when onNext fires.
        this.activity.hidePayTypeDialog();
        // The password typed pays with the bound card, with the pay type's promotion code.
        this.activity.presenter.requestBankcardPay(code, this.activity.presenter.getCurrentPayType().promotionCode);
    }

    @Override
    public void onChange() {
        this.activity.hidePayTypeDialog();
        this.activity.showLoading();
    }
}
