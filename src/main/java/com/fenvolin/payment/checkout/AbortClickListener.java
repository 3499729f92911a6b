/*
 * Click handler that finishes the payment screen through the presenter with a WDPayResult of code
 * 30003 for the presenter's activity.
 */
package com.fenvolin.payment.checkout;

import android.view.View;

import com.fenvolin.payment.api.WDPayResult;

class AbortClickListener implements View.OnClickListener {

	AbortClickListener(PaymentPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onClick(View view) {
		this.presenter.finishWithResult(new WDPayResult(
				this.presenter.activity, 30003));
	}

	final PaymentPresenter presenter;
}
