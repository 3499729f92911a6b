/*
 * Retry button of PrePayCallback's dialog; it sends the pre-pay request again through
 * requestPayment with a null argument.
 */
package com.fenvolin.payment.checkout;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

	RetryClickListener(PrePayCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View view) {
		this.parent.presenter.requestPayment(null);
	}

	final PrePayCallback parent;
}
