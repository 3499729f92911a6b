package com.fenvolin.payment.checkout;

import android.view.View;

import com.android.internal.util.Predicate;

class ConfirmRetryListener implements View.OnClickListener {

	// Never runs; only keeps a reference to Predicate.
	static {
		if (Boolean.FALSE)
			System.out.println(Predicate.class);
	}

	ConfirmRetryListener(ConfirmCallback paramConfirmCallback) {
		this.parent = paramConfirmCallback;
	}

	@Override
	public void onClick(View paramView) {
		// Retries with the token saved by ConfirmCallback and null as the second argument.
		this.parent.presenter.requestBankcardPay(this.parent.token, null);
	}

	final ConfirmCallback parent;
}
