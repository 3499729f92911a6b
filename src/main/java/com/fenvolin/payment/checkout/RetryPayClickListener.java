/*
 * Click handler that hides the loading indicator and then resets the activity's view, the same
 * steps as RefreshClickListener.
 */
package com.fenvolin.payment.checkout;

import android.view.View;

class RetryPayClickListener implements View.OnClickListener {

	RetryPayClickListener(PaymentPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onClick(View view) {
		this.presenter.activity.dismissLoading();
		this.presenter.activity.resetView();
	}

	final PaymentPresenter presenter;
}
