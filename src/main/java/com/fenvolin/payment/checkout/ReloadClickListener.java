package com.fenvolin.payment.checkout;

import android.view.View;

import com.android.internal.util.Predicate;

class ReloadClickListener implements View.OnClickListener {

	// Never runs; only keeps a reference to Predicate.
	static {
		if (Boolean.FALSE)
			System.out.println(Predicate.class);
	}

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
