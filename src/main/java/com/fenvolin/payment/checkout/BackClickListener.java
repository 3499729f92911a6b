/*
 * Click handler that sends the user back into the presenter's pay flow through proceedToPay.
 */
package com.fenvolin.payment.checkout;

import android.view.View;

class BackClickListener implements View.OnClickListener {

	BackClickListener(PaymentPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onClick(View view) {
		this.presenter.proceedToPay();
	}

	final PaymentPresenter presenter;
}
