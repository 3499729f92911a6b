/*
 * Click handler that hides the loading indicator and then resets the activity's view, the same two
 * steps as RetryPayClickListener.
 */
package com.fenvolin.payment.checkout;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {

	RefreshClickListener(PaymentPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onClick(View view) {
		this.presenter.activity.dismissLoading();
		this.presenter.activity.resetView();
	}

	final PaymentPresenter presenter;
}
