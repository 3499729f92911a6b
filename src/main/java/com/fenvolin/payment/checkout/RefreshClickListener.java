package com.fenvolin.payment.checkout;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {

	RefreshClickListener(PaymentPresenter paramPaymentPresenter) {
		this.presenter = paramPaymentPresenter;
	}

	@Override
	public void onClick(View paramView) {
		// Only clears loading and resets the view. No request is sent.
		this.presenter.activity.dismissLoading();
		this.presenter.activity.resetView();
	}

	final PaymentPresenter presenter;
}
