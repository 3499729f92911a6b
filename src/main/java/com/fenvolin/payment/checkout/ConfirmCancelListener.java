/*
 * Button of ResultCallback's tip dialog that returns to the presenter's pay flow through
 * proceedToPay.
 */
package com.fenvolin.payment.checkout;

import android.view.View;

class ConfirmCancelListener implements View.OnClickListener {

	  ConfirmCancelListener(ResultCallback parent)
	  {
	    this.parent = parent;
	  }

	  @Override
	  public void onClick(View view)
	  {
	    this.parent.presenter.proceedToPay();
	  }

	  final ResultCallback parent;
	}
