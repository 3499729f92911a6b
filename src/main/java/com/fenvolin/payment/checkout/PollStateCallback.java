package com.fenvolin.payment.checkout;

import android.text.TextUtils;

import com.fenvolin.lib.analysis.AnalysisAgent;
import com.fenvolin.payment.api.WDPayResult;
import com.fenvolin.payment.request.GetPaymentStateRequest;
import com.fenvolin.payment.request.RequestFailure;
import com.fenvolin.payment.request.ResponseListener;
import com.fenvolin.payment.util.ErrorCodes;
import com.fenvolin.payment.util.ToastUtil;

/**
 * Acts on one state query. payResult is read without a null check.
 */
class PollStateCallback implements ResponseListener<GetPaymentStateRequest.GetPaymentStateBean> {

	PollStateCallback(PollTask paramPollTask) {
		this.task = paramPollTask;
	}

	@Override
	public void onFailure(RequestFailure paramRequestFailure) {
		this.task.presenter.activity.dismissLoading();
		if (this.task.presenter.handleDialogAction(paramRequestFailure.error
				.getCode()))
			return;
		// After a failed query the processing screen opens with this order and token. No further
		// poll is posted from here.
		ToastUtil.showApiError(this.task.presenter.activity,
				paramRequestFailure.error);
		this.task.presenter
				.openPayProcessing(this.task.orderNo, this.task.token);
	}

	@Override
	public void onSuccess(GetPaymentStateRequest.GetPaymentStateBean paramGetPaymentStateBean) {
		switch (paramGetPaymentStateBean.payResult.status) {
		case 10000:
			this.task.presenter.activity.dismissProgress();
			// Drops any queued re-poll before finishing.
			this.task.presenter.handler.removeCallbacks(this.task);
			// A non-empty ticket opens password setup before the result is delivered.
			if (!TextUtils.isEmpty(paramGetPaymentStateBean.ticket))
				this.task.presenter
						.openPasswordSet(paramGetPaymentStateBean.ticket);
			this.task.presenter.finishWithResult(new WDPayResult(
					this.task.presenter.activity, 10000,
					paramGetPaymentStateBean.payResult.data));
			break;
		case 10001: {
			int i;
			int j = 3;
			this.task.presenter.activity.dismissProgress();
			this.task.presenter.handler.removeCallbacks(this.task);
			this.task.presenter.dispatchActivityAction(
					paramGetPaymentStateBean.payResult.errorCode,
					paramGetPaymentStateBean.payResult.message,
					paramGetPaymentStateBean.payResult.data, null);
			// event code and step depend on the pay mode
			switch (this.task.presenter.payMode) {
			case 1:
				i = 10003;
				break;
			case 2:
				i = 10004;
				j = 4;
				break;
			case 3:
				i = 10005;
				j = 5;
				break;
			case 4:
				i = 10006;
				j = 6;
				break;
			case 6:
				i = 10008;
				j = 8;
				break;
			// Pay modes not listed here, including 5, report 0 for both the event code and the
			// step.
			default:
				j = 0;
				i = 0;
				break;
			}
			AnalysisAgent.sendBasicErrorEvent(this.task.presenter.activity,
					0, ErrorCodes.buildErrorInfo(i, 2, j,
							this.task.presenter.payResultRequest.url,
							paramGetPaymentStateBean.payResult.errorCode,
							paramGetPaymentStateBean.payResult.message));
			break;
		}
		case 10002:
			// Re-polls at most twice. retryCount goes from 1 to 2 with a 5000 ms delay, then from
			// 2 to 3 with 6000 ms. At 3 it stops.
			if (this.task.retryCount < 3) {
				this.task.retryCount = (1 + this.task.retryCount);
				this.task.presenter.handler.postDelayed(this.task,
						1000 * (3 + this.task.retryCount));
				break;
			}
			// Once the retries are used up, the processing screen takes over.
			this.task.presenter.activity.dismissProgress();
			this.task.presenter.openPayProcessing(this.task.orderNo,
					this.task.token);
			break;
		default:
			// Any unknown status finishes with code 99999.
			this.task.presenter.activity.dismissProgress();
			this.task.presenter.handler.removeCallbacks(this.task);
			this.task.presenter.finishWithResult(new WDPayResult(
					this.task.presenter.activity, 99999));
			break;
		}
	}

	final PollTask task;
}
