/*
 * Cancel callback for the back action that finishes the payment screen through the presenter with
 * result code 20001 for its activity.
 */
package com.fenvolin.payment.checkout;

import com.fenvolin.payment.activity.CancelCallback;
import com.fenvolin.payment.api.WDPayResult;

class BackPressListener implements CancelCallback {

	BackPressListener(PaymentPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onCancelled() {
		this.presenter.finishWithResult(new WDPayResult(
				this.presenter.activity, 20001));
	}

	final PaymentPresenter presenter;
}
