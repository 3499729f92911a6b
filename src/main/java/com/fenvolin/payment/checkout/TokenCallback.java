/*
 * Handles the request that yields the user id: on success the presenter's uid is set and
 * resetAndReload runs; on failure the error is shown, reported as event 10030 with the init
 * request url if the error asks for it, and the screen finishes with code 20002.
 */
package com.fenvolin.payment.checkout;

import com.fenvolin.lib.analysis.AnalysisAgent;
import com.fenvolin.payment.api.WDPayResult;
import com.fenvolin.payment.request.RequestFailure;
import com.fenvolin.payment.request.ResponseListener;
import com.fenvolin.payment.util.ErrorCodes;
import com.fenvolin.payment.util.ToastUtil;

class TokenCallback implements ResponseListener<String> {

	TokenCallback(PaymentPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onFailure(RequestFailure failure) {
		this.presenter.activity.dismissProgress();
		ToastUtil.showApiError(this.presenter.activity, failure.error);
		if (failure.error.shouldReport())
			AnalysisAgent.sendBasicErrorEvent(this.presenter.activity, 0, ErrorCodes.buildErrorInfo(10030, 14, 1, this.presenter.initRequest.url, failure.error.getCode(), failure.error.getMessage()));
		// Failure always ends the payment; there is no retry path here.
		this.presenter.finishWithResult(new WDPayResult(this.presenter.activity, 20002));
	}

	@Override
	public void onSuccess(String uid) {
		this.presenter.uid = uid;
		this.presenter.resetAndReload();
	}

	final PaymentPresenter presenter;
}
