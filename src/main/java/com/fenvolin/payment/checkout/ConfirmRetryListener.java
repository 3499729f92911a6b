/*
 * Retry button of ConfirmCallback's dialog; it resends the bankcard pay with that callback's token
 * and a null second argument.
 */
package com.fenvolin.payment.checkout;

import android.view.View;

class ConfirmRetryListener implements View.OnClickListener {

	ConfirmRetryListener(ConfirmCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View view) {
		this.parent.presenter.requestBankcardPay(this.parent.token, null);
	}

	final ConfirmCallback parent;
}
