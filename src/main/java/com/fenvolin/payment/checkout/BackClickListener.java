package com.fenvolin.payment.checkout;

import android.view.View;

import com.android.internal.util.Predicate;

class BackClickListener implements View.OnClickListener {

	// Never runs; only keeps a reference to Predicate.
	static {
		if (Boolean.FALSE)
			System.out.println(Predicate.class);
	}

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
