/*
 * Close button of ConfirmCallback's retry dialog; it leaves the failed payment by opening the
 * pay-type flow.
 */
package com.fenvolin.payment.checkout;

import android.view.View;

class ConfirmCloseListener implements View.OnClickListener {

	ConfirmCloseListener(ConfirmCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View view) {
		this.parent.presenter.openPayTypeFlow();
	}

	final ConfirmCallback parent;
}
