/*
 * Click handler holding a url string given at creation and passing it to the presenter's
 * dispatchPayType when clicked.
 */
package com.fenvolin.payment.checkout;

import android.view.View;

class OpenLinkClickListener implements View.OnClickListener {

	  OpenLinkClickListener(PaymentPresenter presenter, String url)
	  {
	    this.presenter = presenter;
	    this.url = url;
	  }

	  @Override
	  public void onClick(View view)
	  {
	    this.presenter.dispatchPayType(this.url);
	  }

	  final PaymentPresenter presenter;
	  final String url;
	}
