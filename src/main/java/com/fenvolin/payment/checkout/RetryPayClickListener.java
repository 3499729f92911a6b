package com.fenvolin.payment.checkout;

import android.view.View;

class RetryPayClickListener implements View.OnClickListener {

	RetryPayClickListener(PaymentPresenter paramPaymentPresenter) {
		this.presenter = paramPaymentPresenter;
	}

	@Override
	public void onClick(View paramView) {
		// Despite the class name, nothing is resent. It only clears loading and resets the view.
		this.presenter.activity.dismissLoading();
		this.presenter.activity.resetView();
	}

	final PaymentPresenter presenter;
}
