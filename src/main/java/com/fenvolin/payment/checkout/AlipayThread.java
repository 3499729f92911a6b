package com.fenvolin.payment.checkout;

import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.fenvolin.payment.log.Logger3;

class AlipayThread extends Thread {

	AlipayThread(PaymentPresenter paramPaymentPresenter, String paramString) {
		this.presenter = paramPaymentPresenter;
		this.message = paramString;
	}

	@Override
	public void run() {
		// pay blocks until Alipay returns, so it runs on this separate thread.
		String str = new PayTask(this.presenter.activity).pay(this.message, true);
		Logger3.getInstance().debug((Object) ("alipay result : " + str));
		// An interrupted thread drops the result, and no message reaches AlipayHandler.
		if (isInterrupted())
			return;
		Message localMessage = new Message();
		// AlipayHandler acts only on messages whose what is 1.
		localMessage.what = 1;
		localMessage.obj = str;
		this.presenter.callbackHandler.sendMessage(localMessage);
	}

	final String message;
	final PaymentPresenter presenter;
}
