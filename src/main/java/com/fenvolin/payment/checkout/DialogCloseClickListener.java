package com.fenvolin.payment.checkout;

import android.view.View;

class DialogCloseClickListener implements View.OnClickListener {

	  DialogCloseClickListener(PaymentPresenter paramPaymentPresenter)
	  {
	    this.presenter = paramPaymentPresenter;
	  }

	  @Override
	  public void onClick(View paramView)
	  {
	    // Resets the view only. Loading is left as it is.
	    this.presenter.activity.resetView();
	  }

	  final PaymentPresenter presenter;
	}
