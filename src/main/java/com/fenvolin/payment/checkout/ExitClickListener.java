/*
 * Exit click handler that ends payment through the presenter with result code 30003, the code
 * AbortClickListener also sends.
 */
package com.fenvolin.payment.checkout;

import android.view.View;

import com.fenvolin.payment.api.WDPayResult;

class ExitClickListener implements View.OnClickListener {

	ExitClickListener(PaymentPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onClick(View view) {
		this.presenter.finishWithResult(new WDPayResult(
				this.presenter.activity, 30003));
	}

	final PaymentPresenter presenter;
}
