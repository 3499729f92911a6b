/*
 * Handles the reply to a password pay request: most failures show the generic error dialog, codes
 * 10100 and 10101 lead to a retry dialog or back to the pay flow, and other results go to
 * handleOrderResponse with the order id kept here. The token is kept so ConfirmRetryListener can
 * resend the bankcard pay.
 */
package com.fenvolin.payment.checkout;

import com.fenvolin.payment.request.PayByPwdResult;
import com.fenvolin.payment.request.RequestFailure;
import com.fenvolin.payment.request.ResponseListener;
import com.fenvolin.payment.util.ToastUtil;

class ConfirmCallback implements ResponseListener<PayByPwdResult> {

	ConfirmCallback(PaymentPresenter presenter, String orderId, String token) {
		this.presenter = presenter;
		this.orderId = orderId;
		this.token = token;
	}

	private void showRetryDialog(int code, String message) {
		this.presenter.activity.showConfirmDialog(message, new ConfirmCloseListener(this), new ConfirmRetryListener(this));
	}

	@Override
	public void onFailure(RequestFailure failure) {
		this.presenter.activity.dismissLoading();
		if (this.presenter.handleDialogAction(failure.error.getCode()))
			return;
		// Codes other than 10100 and 10101 get the generic error dialog; those two get a
		// close-or-retry dialog with the server message.
		if ((failure.error.getCode() != 10100)
				&& (failure.error.getCode() != 10101)) {
			this.presenter.showErrorDialog();
			return;
		}
		showRetryDialog(failure.error.getCode(), failure.error.getMessage());
	}

	@Override
	public void onSuccess(PayByPwdResult response) {
		this.presenter.activity.dismissLoading();
		// A pay result with status 10001 and error 10100 or 10101 only toasts its message and
		// returns to the pay flow.
		if ((response.payResult != null)
				&& (response.payResult.status == 10001)
				&& ((response.payResult.errorCode == 10100) || (response.payResult.errorCode == 10101))) {
			ToastUtil.showToast(this.presenter.activity, response.payResult.message);
			this.presenter.proceedToPay();
			return;
		}
		this.presenter.handleOrderResponse(response, this.orderId);
	}

	final PaymentPresenter presenter;
	final String orderId;
	final String token;
}
