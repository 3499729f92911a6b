package com.fenvolin.payment.checkout;

import android.view.View;

class BackClickListener implements View.OnClickListener {

	BackClickListener(PaymentPresenter paramPaymentPresenter) {
		this.presenter = paramPaymentPresenter;
	}

	@Override
	public void onClick(View paramView) {
		// Returns to the payment screen through proceedToPay.
		this.presenter.proceedToPay();
	}

	final PaymentPresenter presenter;
}
