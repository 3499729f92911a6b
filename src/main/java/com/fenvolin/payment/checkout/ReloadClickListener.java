/*
 * Click handler that calls the presenter's cancelPay and does nothing else itself.
 */
package com.fenvolin.payment.checkout;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {

	ReloadClickListener(PaymentPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onClick(View view) {
		this.presenter.cancelPay();
	}

	final PaymentPresenter presenter;
}
