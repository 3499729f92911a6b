package com.fenvolin.payment.checkout;

import android.view.View;

import com.android.internal.util.Predicate;
import com.fenvolin.payment.api.WDPayResult;

class AbortClickListener implements View.OnClickListener {

	// Never runs; only keeps a reference to Predicate.
	static {
		if (Boolean.FALSE)
			System.out.println(Predicate.class);
	}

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
