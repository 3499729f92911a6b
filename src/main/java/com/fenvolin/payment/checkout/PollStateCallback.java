/*
 * Handles each reply to a PollTask's payment state query and decides whether polling stops or goes
 * on. Status 10000 and unknown statuses remove the task from the presenter's handler and finish
 * the screen, while 10001 stops polling, hands the error to the activity action dispatcher and
 * reports it. Status 10002 reposts the task with a growing delay until the retry limit sends the
 * user to the processing screen, where request failures also end after a toast.
 */
package com.fenvolin.payment.checkout;

import android.text.TextUtils;

import com.fenvolin.lib.analysis.AnalysisAgent;
import com.fenvolin.payment.api.WDPayResult;
import com.fenvolin.payment.request.GetPaymentStateRequest;
import com.fenvolin.payment.request.RequestFailure;
import com.fenvolin.payment.request.ResponseListener;
import com.fenvolin.payment.util.ErrorCodes;
import com.fenvolin.payment.util.ToastUtil;

class PollStateCallback implements ResponseListener<GetPaymentStateRequest.GetPaymentStateBean> {

	PollStateCallback(PollTask task) {
		this.task = task;
	}

	@Override
	public void onFailure(RequestFailure failure) {
		this.task.presenter.activity.dismissLoading();
		if (this.task.presenter.handleDialogAction(failure.error
				.getCode()))
			return;
		ToastUtil.showApiError(this.task.presenter.activity,
				failure.error);
		this.task.presenter
				.openPayProcessing(this.task.orderNo, this.task.token);
	}

	@Override
	public void onSuccess(GetPaymentStateRequest.GetPaymentStateBean response) {
		switch (response.payResult.status) {
		case 10000:
			this.task.presenter.activity.dismissProgress();
			this.task.presenter.handler.removeCallbacks(this.task);
			// A non-empty ticket opens password setup before the success result is delivered.
			if (!TextUtils.isEmpty(response.ticket))
				this.task.presenter
						.openPasswordSet(response.ticket);
			this.task.presenter.finishWithResult(new WDPayResult(
					this.task.presenter.activity, 10000,
					response.payResult.data));
			break;
		case 10001: {
			int eventCode;
			int payType = 3;
			this.task.presenter.activity.dismissProgress();
			this.task.presenter.handler.removeCallbacks(this.task);
			this.task.presenter.dispatchActivityAction(
					response.payResult.errorCode,
					response.payResult.message,
					response.payResult.data, null);
			// event code and pay type depend on the pay mode
			switch (this.task.presenter.payMode) {
			case 1:
				eventCode = 10003;
				break;
			case 2:
				eventCode = 10004;
				payType = 4;
				break;
			case 3:
				eventCode = 10005;
				payType = 5;
				break;
			case 4:
				eventCode = 10006;
				payType = 6;
				break;
			case 6:
				eventCode = 10008;
				payType = 8;
				break;
			// Pay modes not listed here, including 5, report 0 for both the event code and the
			// pay type.
			default:
				payType = 0;
				eventCode = 0;
				break;
			}
			// The url logged is that of payResultRequest, which PollTask.poll set to this query.
			AnalysisAgent.sendBasicErrorEvent(this.task.presenter.activity,
					0, ErrorCodes.buildErrorInfo(eventCode, 2, payType,
							this.task.presenter.payResultRequest.url,
							response.payResult.errorCode,
							response.payResult.message));
			break;
		}
		case 10002:
			// retryCount starts at 1 in PollTask, so only two reposts happen: 1 becomes 2 with a
			// 5000 ms delay, 2 becomes 3 with 6000 ms, and the next 10002 goes to the processing
			// screen.
			if (this.task.retryCount < 3) {
				this.task.retryCount = (1 + this.task.retryCount);
				this.task.presenter.handler.postDelayed(this.task,
						1000 * (3 + this.task.retryCount));
				break;
			}
			this.task.presenter.activity.dismissProgress();
			this.task.presenter.openPayProcessing(this.task.orderNo,
					this.task.token);
			break;
		default:
			this.task.presenter.activity.dismissProgress();
			this.task.presenter.handler.removeCallbacks(this.task);
			this.task.presenter.finishWithResult(new WDPayResult(
					this.task.presenter.activity, 99999));
			break;
		}
	}

	final PollTask task;
}
