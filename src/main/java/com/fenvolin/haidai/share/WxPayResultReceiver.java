/*
 * Forwards WeChat pay result broadcasts to its WeixinPay. Only the H5 action is handled: errorCode
 * 0 reports success, -1 reports failure, and other codes are ignored.
 */
package com.fenvolin.haidai.share;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class WxPayResultReceiver extends BroadcastReceiver {

	final WeixinPay owner;

	WxPayResultReceiver(WeixinPay weixinPay) {
		this.owner = weixinPay;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("com.fenvolin.payment.ACTION_WX_PAY_RESULT_TO_H5".equals(action)) {
			// A broadcast without errorCode defaults to -1 and so counts as failure.
			int errCode = intent.getIntExtra("errorCode", -1);
			if (errCode == 0) {
				this.owner.notifyPaySuccess();
			} else if (errCode == -1) {
				this.owner.notifyPayFailure();
			}
		}
	}
}
