package com.fenvolin.payment.checkout;

import android.view.View;

import com.android.internal.util.Predicate;

/**
 * Cancel button of the pre-pay retry dialog. It returns to the payment screen without retrying.
 */
class CancelClickListener implements View.OnClickListener {

	// Never runs; only keeps a reference to Predicate.
	static {
		if (Boolean.FALSE)
			System.out.println(Predicate.class);
	}

	CancelClickListener(PrePayCallback paramPrePayCallback) {
		this.parent = paramPrePayCallback;
	}

	@Override
	public void onClick(View paramView) {
		this.parent.presenter.proceedToPay();
	}

	final PrePayCallback parent;
}
