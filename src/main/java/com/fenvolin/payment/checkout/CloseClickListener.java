/*
 * Close click handler that finishes the payment screen through the presenter with a WDPayResult of
 * code 20001.
 */
package com.fenvolin.payment.checkout;

import android.view.View;

import com.fenvolin.payment.api.WDPayResult;

class CloseClickListener implements View.OnClickListener {

	CloseClickListener(PaymentPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onClick(View view) {
		this.presenter.finishWithResult(new WDPayResult(
				this.presenter.activity, 20001));
	}

	final PaymentPresenter presenter;
}
