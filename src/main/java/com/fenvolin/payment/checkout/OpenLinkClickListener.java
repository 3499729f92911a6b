package com.fenvolin.payment.checkout;

import android.view.View;

import com.android.internal.util.Predicate;

class OpenLinkClickListener implements View.OnClickListener {

	  // Never runs; only keeps a reference to Predicate.
	  static
	  {
	    if (Boolean.FALSE)
	      System.out.println(Predicate.class);
	  }

	  OpenLinkClickListener(PaymentPresenter paramPaymentPresenter, String paramString)
	  {
	    this.presenter = paramPaymentPresenter;
	    this.url = paramString;
	  }

	  @Override
	  public void onClick(View paramView)
	  {
	    // Hands the stored url to dispatchPayType. The url is fixed when the listener is built.
	    this.presenter.dispatchPayType(this.url);
	  }

	  final PaymentPresenter presenter;
	  final String url;
	}
