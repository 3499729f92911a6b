/*
 * Runs the blocking Alipay PayTask call off the main thread and posts its raw result string to the
 * presenter's callbackHandler as message what 1.
 */
package com.fenvolin.payment.checkout;

import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.fenvolin.payment.log.Logger3;

class AlipayThread extends Thread {

	AlipayThread(PaymentPresenter presenter, String message) {
		this.presenter = presenter;
		this.message = message;
	}

	@Override
	public void run() {
		String result = new PayTask(this.presenter.activity).pay(this.message, true);
		Logger3.getInstance().debug("alipay result : " + result);
		// An interrupted thread drops the result, so no message reaches the handler.
		if (isInterrupted())
			return;
		Message msg = new Message();
		msg.what = 1;
		msg.obj = result;
		this.presenter.callbackHandler.sendMessage(msg);
	}

	final String message;
	final PaymentPresenter presenter;
}
