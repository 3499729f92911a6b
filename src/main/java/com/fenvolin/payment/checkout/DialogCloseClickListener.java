package com.fenvolin.payment.checkout;

import android.view.View;

import com.android.internal.util.Predicate;

class DialogCloseClickListener implements View.OnClickListener {

	  // Never runs; only keeps a reference to Predicate.
	  static
	  {
	    if (Boolean.FALSE)
	      System.out.println(Predicate.class);
	  }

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
