package com.fenvolin.payment.checkout;

import android.view.View;

class ConfirmCloseListener implements View.OnClickListener {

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
