/*
 * PayTypeSelectListener for PaymentActivity: every callback first dismisses all of the activity's
 * dialogs. Cancel and back both continue through presenter.proceedToPay, while a selection goes to
 * presenter.selectPayType.
 */
package com.fenvolin.payment.activity;

import com.fenvolin.payment.callback.PayTypeSelectListener;
import com.fenvolin.payment.model.PayTypeInfo;

/**  
 * @filename PayTypeSelectCallback.java 
 */
class PayTypeSelectCallback implements PayTypeSelectListener {
    final PaymentActivity activity;

    PayTypeSelectCallback(final PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        this.activity.dismissAllDialogs();
        this.activity.presenter.proceedToPay();
    }

    @Override
    public void onBack() {
        this.activity.dismissAllDialogs();
        this.activity.presenter.proceedToPay();
    }

    @Override
    public void onSelect(final PayTypeInfo payType) {
        this.activity.dismissAllDialogs();
        // With no presenter, the chosen pay type is dropped after the dialogs have closed.
        if (this.activity.presenter != null) {
            this.activity.presenter.selectPayType(payType);
        }
    }
}
