package com.fenvolin.payment.checkout;

import android.view.View;

class OpenLinkClickListener implements View.OnClickListener {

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
