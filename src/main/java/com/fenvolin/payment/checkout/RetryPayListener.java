/*
 * Retry button handler that reopens the pay dialog and sends the confirm-pay request again through
 * the presenter.
 */
package com.fenvolin.payment.checkout;

import android.view.View;

class RetryPayListener implements View.OnClickListener {

    final PayRequestCallback parent;

    RetryPayListener(PayRequestCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.dialog.show();
        parent.owner.requestConfirmPay(parent.dialog, null);
    }
}
