package com.fenvolin.haidai.share;

import android.content.Context;

import com.fenvolin.haidai.utils.UiUtils;
import com.tencent.tauth.b;
import com.tencent.tauth.d;

/**
 * Turns share results into centred toasts on the given context; the no-argument a() shows nothing.
 */
public class QqShareCallback implements b {

	Context context;

	public QqShareCallback(Context context) {
		this.context = context;
	}

	@Override
	public void a() {

	}

	@Override
	public void a(Object response) {
		UiUtils.showCenterToast(context, "分享成功");
	}

	@Override
	public void a(d error) {
		UiUtils.showCenterToast(context, "分享失败");
	}
}
