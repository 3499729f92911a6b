/*
 * Cancel button of PrePayCallback's retry dialog; it reaches the presenter through that callback
 * and calls proceedToPay.
 */
package com.fenvolin.payment.checkout;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

	CancelClickListener(PrePayCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View view) {
		this.parent.presenter.proceedToPay();
	}

	final PrePayCallback parent;
}
