package com.fenvolin.payment.checkout;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {

	ReloadClickListener(PaymentPresenter paramPaymentPresenter) {
		this.presenter = paramPaymentPresenter;
	}

	@Override
	public void onClick(View paramView) {
		// Despite the class name, this cancels the payment through cancelPay.
		this.presenter.cancelPay();
	}

	final PaymentPresenter presenter;
}
