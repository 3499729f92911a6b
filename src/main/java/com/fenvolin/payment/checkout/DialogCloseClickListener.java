/*
 * Click handler whose only step is calling resetView on the presenter's activity; it sends no
 * result.
 */
package com.fenvolin.payment.checkout;

import android.view.View;

class DialogCloseClickListener implements View.OnClickListener {

	  DialogCloseClickListener(PaymentPresenter presenter)
	  {
	    this.presenter = presenter;
	  }

	  @Override
	  public void onClick(View view)
	  {
	    this.presenter.activity.resetView();
	  }

	  final PaymentPresenter presenter;
	}
