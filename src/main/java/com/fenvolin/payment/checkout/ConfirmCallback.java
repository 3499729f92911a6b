package com.fenvolin.payment.checkout;

import com.fenvolin.payment.request.PayByPwdResult;
import com.fenvolin.payment.request.RequestFailure;
import com.fenvolin.payment.request.ResponseListener;
import com.fenvolin.payment.util.ToastUtil;

/**
 * Handles the confirm-pay response. token is kept only for the retry button.
 */
class ConfirmCallback implements ResponseListener<PayByPwdResult> {

	ConfirmCallback(PaymentPresenter paramPaymentPresenter, String paramString1, String paramString2) {
		this.presenter = paramPaymentPresenter;
		this.orderId = paramString1;
		this.token = paramString2;
	}

	private void showRetryDialog(int paramInt, String paramString) {
		this.presenter.activity.showConfirmDialog(paramString, new ConfirmCloseListener(this), new ConfirmRetryListener(this));
	}

	@Override
	public void onFailure(RequestFailure paramRequestFailure) {
		this.presenter.activity.dismissLoading();
		if (this.presenter.handleDialogAction(paramRequestFailure.error.getCode()))
			return;
		// Codes other than 10100 and 10101 show the generic error dialog. Those two codes offer
		// close or retry instead.
		if ((paramRequestFailure.error.getCode() != 10100)
				&& (paramRequestFailure.error.getCode() != 10101)) {
			this.presenter.showErrorDialog();
			return;
		}
		showRetryDialog(paramRequestFailure.error.getCode(), paramRequestFailure.error.getMessage());
	}

	@Override
	public void onSuccess(PayByPwdResult paramPayByPwdResult) {
		this.presenter.activity.dismissLoading();
		// Status 10001 with code 10100 or 10101 returns to the payment screen. Everything else,
		// including a null payResult, goes to handleOrderResponse.
		if ((paramPayByPwdResult.payResult != null)
				&& (paramPayByPwdResult.payResult.status == 10001)
				&& ((paramPayByPwdResult.payResult.errorCode == 10100) || (paramPayByPwdResult.payResult.errorCode == 10101))) {
			ToastUtil.showToast(this.presenter.activity, paramPayByPwdResult.payResult.message);
			this.presenter.proceedToPay();
			return;
		}
		this.presenter.handleOrderResponse(paramPayByPwdResult, this.orderId);
	}

	final PaymentPresenter presenter;
	final String orderId;
	final String token;
}
