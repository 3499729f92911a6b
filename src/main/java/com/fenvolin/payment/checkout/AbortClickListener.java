package com.fenvolin.payment.checkout;

import android.view.View;

import com.fenvolin.payment.api.WDPayResult;

class AbortClickListener implements View.OnClickListener {

	AbortClickListener(PaymentPresenter paramPaymentPresenter) {
		this.presenter = paramPaymentPresenter;
	}

	@Override
	public void onClick(View paramView) {
		// Finishes with result code 30003, the same code ExitClickListener uses.
		this.presenter.finishWithResult(new WDPayResult(
				this.presenter.activity, 30003));
	}

	final PaymentPresenter presenter;
}
