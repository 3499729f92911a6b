package com.fenvolin.payment.checkout;

import android.view.View;

import com.android.internal.util.Predicate;

class RefreshClickListener implements View.OnClickListener {

	// Never runs; only keeps a reference to Predicate.
	static {
		if (Boolean.FALSE)
			System.out.println(Predicate.class);
	}

	RefreshClickListener(PaymentPresenter paramPaymentPresenter) {
		this.presenter = paramPaymentPresenter;
	}

	@Override
	public void onClick(View paramView) {
		// Only clears loading and resets the view. No request is sent.
		this.presenter.activity.dismissLoading();
		this.presenter.activity.resetView();
	}

	final PaymentPresenter presenter;
}
