/*
 * Runnable that sends one prepared Bundle to Qzone through QqShare.tencentApi, doing nothing if it
 * is null and discarding any exception the call throws, so failures never reach the listener.
 */
package com.fenvolin.haidai.share;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.tencent.tauth.IUiListener;

final class QqShareToQzoneTask implements Runnable {
	final Context context;
	final Bundle bundle;
	final IUiListener listener;

	QqShareToQzoneTask(Context context, Bundle bundle, IUiListener listener) {
		this.context = context;
		this.bundle = bundle;
		this.listener = listener;
	}

	@Override
	public void run() {
		try {
			if (QqShare.tencentApi != null) {
				QqShare.tencentApi.shareToQzone((Activity) context, bundle, listener);
			}
		} catch (Exception ex) {
		}
	}
}
