package com.fenvolin.payment.checkout;

import android.view.View;

import com.android.internal.util.Predicate;

class ConfirmCloseListener implements View.OnClickListener {

	// Never runs; only keeps a reference to Predicate.
	static {
		if (Boolean.FALSE)
			System.out.println(Predicate.class);
	}

	ConfirmCloseListener(ConfirmCallback paramConfirmCallback) {
		this.parent = paramConfirmCallback;
	}

	@Override
	public void onClick(View paramView) {
		// Closing the retry dialog reopens the pay-type flow instead of retrying.
		this.parent.presenter.openPayTypeFlow();
	}

	final ConfirmCallback parent;
}
