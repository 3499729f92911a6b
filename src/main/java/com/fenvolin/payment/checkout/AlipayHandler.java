/*
 * Parses a raw Alipay result string carried by a message and turns its status into a presenter
 * action: a delayed result for the pre-pay order, an analysis error event, or an error dialog.
 */
package com.fenvolin.payment.checkout;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.fenvolin.lib.analysis.AnalysisAgent;
import com.fenvolin.payment.R;
import com.fenvolin.payment.model.AlipayResult;
import com.fenvolin.payment.util.ErrorCodes;

class AlipayHandler extends Handler {

	AlipayHandler(PaymentPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// Only what 1 is handled, the code AlipayThread uses for its result message, and any other
		// message is ignored.
		case 1: {
			AlipayResult alipayResult = new AlipayResult((String) msg.obj);
			alipayResult.parse();
			String resultStatus = alipayResult.getResultStatus();
			if (TextUtils.equals(resultStatus, "9000")) {
				this.presenter.postDelayedResult(
						this.presenter.prePayInfo.orderNo, null, false);
				break;
			}
			// Status 8000 posts the same delayed result as 9000 but also sends analysis error
			// event 10010 with the status.
			if (TextUtils.equals(resultStatus, "8000")) {
				this.presenter.postDelayedResult(
						this.presenter.prePayInfo.orderNo, null, false);
				AnalysisAgent.sendBasicErrorEvent(this.presenter.activity, 0,
						ErrorCodes.buildErrorInfo(10010, 3, 3, "", 0, resultStatus));
				break;
			}
			// Any other status, including a null one, sends error event 10003 and shows the Alipay
			// error text in a dialog.
			AnalysisAgent.sendBasicErrorEvent(this.presenter.activity, 0,
					ErrorCodes.buildErrorInfo(10003, 2, 3, "", 0, resultStatus));
			this.presenter
					.showPayErrorDialog(this.presenter.activity
							.getString(R.string.pay_alipay_error));
			break;
		}
		default:
			break;
		}
	}

	final PaymentPresenter presenter;
}
