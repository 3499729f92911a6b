/*
 * Dismiss click handler that ends the payment screen through the presenter with result code 20001,
 * the same code the close and back-press handlers send.
 */
package com.fenvolin.payment.checkout;

import android.view.View;

import com.fenvolin.payment.api.WDPayResult;

class DismissClickListener implements View.OnClickListener {

	DismissClickListener(PaymentPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onClick(View view) {
		this.presenter.finishWithResult(new WDPayResult(
				this.presenter.activity, 20001));
	}

	final PaymentPresenter presenter;
}
