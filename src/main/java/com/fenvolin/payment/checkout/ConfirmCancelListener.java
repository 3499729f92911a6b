package com.fenvolin.payment.checkout;

import android.view.View;

import com.android.internal.util.Predicate;

class ConfirmCancelListener implements View.OnClickListener {

	  // Never runs; only keeps a reference to Predicate.
	  static
	  {
	    if (Boolean.FALSE)
	      System.out.println(Predicate.class);
	  }

	  ConfirmCancelListener(ResultCallback paramResultCallback)
	  {
	    this.parent = paramResultCallback;
	  }

	  @Override
	  public void onClick(View paramView)
	  {
	    // Button of ResultCallback's tip dialog. It returns to the payment screen.
	    this.parent.presenter.proceedToPay();
	  }

	  final ResultCallback parent;
	}
