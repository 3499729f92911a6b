/*
 * Handles a one-shot payment state query: status 10000 finishes the screen with that code and the
 * returned data, and every other status returns to the pay flow. On failure the view is reset and
 * the error is reported when it asks to be.
 */
package com.fenvolin.payment.checkout;

import com.fenvolin.payment.api.WDPayResult;
import com.fenvolin.payment.request.GetPaymentStateRequest;
import com.fenvolin.payment.request.RequestFailure;
import com.fenvolin.payment.request.ResponseListener;

class PaymentStateCallback implements ResponseListener<GetPaymentStateRequest.GetPaymentStateBean> {

	PaymentStateCallback(PaymentPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onFailure(RequestFailure failure) {
		this.presenter.activity.dismissLoading();
		if (this.presenter.handleDialogAction(failure.error.getCode()))
			return;
		this.presenter.activity.resetView();
		if (failure.error.shouldReport())
			this.presenter.reportPayError(failure.error.getCode(),
					failure.error.getMessage());
	}

	@Override
	public void onSuccess(
			GetPaymentStateRequest.GetPaymentStateBean response) {
		this.presenter.activity.dismissLoading();
		switch (response.payResult.status) {
		// Default comes before case 10000, so case 10000 is last and needs no break to avoid
		// falling through.
		default:
			this.presenter.proceedToPay();
			break;
		case 10000:
			this.presenter.finishWithResult(new WDPayResult(
					this.presenter.activity, 10000,
					response.payResult.data));
		}
	}

	final PaymentPresenter presenter;
}
