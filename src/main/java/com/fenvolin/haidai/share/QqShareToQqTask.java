/*
 * Runnable that sends one prepared Bundle to QQ friends through the static QqShare.tencentApi,
 * skipping silently if it is null; context must be an Activity because of the cast.
 */
package com.fenvolin.haidai.share;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.tencent.tauth.IUiListener;

final class QqShareToQqTask implements Runnable {
	final Context context;
	final Bundle bundle;
	final IUiListener listener;

	QqShareToQqTask(Context context, Bundle bundle, IUiListener listener) {
		this.context = context;
		this.bundle = bundle;
		this.listener = listener;
	}

	@Override
	public void run() {
		if (QqShare.tencentApi != null) {
			QqShare.tencentApi.shareToQQ((Activity) context, bundle, listener);
		}
	}
}
