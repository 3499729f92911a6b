package com.fenvolin.payment.checkout;

import android.view.View;

import com.android.internal.util.Predicate;

class RetryClickListener implements View.OnClickListener {

	// Never runs; only keeps a reference to Predicate.
	static {
		if (Boolean.FALSE)
			System.out.println(Predicate.class);
	}

	RetryClickListener(PrePayCallback paramPrePayCallback) {
		this.parent = paramPrePayCallback;
	}

	@Override
	public void onClick(View paramView) {
		// Sends the payment request again, passing null as its argument.
		this.parent.presenter.requestPayment(null);
	}

	final PrePayCallback parent;
}
