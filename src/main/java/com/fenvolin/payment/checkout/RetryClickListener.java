package com.fenvolin.payment.checkout;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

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
