package com.fenvolin.payment.checkout;

import com.fenvolin.payment.api.WDPayResult;
import com.fenvolin.payment.request.GetPaymentStateRequest;
import com.fenvolin.payment.request.RequestFailure;
import com.fenvolin.payment.request.ResponseListener;

/**
 * Checks an order's payment state once, without polling.
 */
class PaymentStateCallback implements ResponseListener<GetPaymentStateRequest.GetPaymentStateBean> {

	PaymentStateCallback(PaymentPresenter paramPaymentPresenter) {
		this.presenter = paramPaymentPresenter;
	}

	@Override
	public void onFailure(RequestFailure paramRequestFailure) {
		this.presenter.activity.dismissLoading();
		if (this.presenter.handleDialogAction(paramRequestFailure.error.getCode()))
			return;
		// After a failed query the view resets. The error is reported only when it asks to be
		// reported.
		this.presenter.activity.resetView();
		if (paramRequestFailure.error.shouldReport())
			this.presenter.reportPayError(paramRequestFailure.error.getCode(),
					paramRequestFailure.error.getMessage());
	}

	@Override
	public void onSuccess(
			GetPaymentStateRequest.GetPaymentStateBean paramGetPaymentStateBean) {
		this.presenter.activity.dismissLoading();
		// Only status 10000 finishes with the returned data. Every other status returns to the
		// payment screen.
		switch (paramGetPaymentStateBean.payResult.status) {
		default:
			this.presenter.proceedToPay();
			break;
		case 10000:
			this.presenter.finishWithResult(new WDPayResult(
					this.presenter.activity, 10000,
					paramGetPaymentStateBean.payResult.data));
		}
	}

	final PaymentPresenter presenter;
}
