package com.fenvolin.haidai.share;

import android.content.Context;

import com.fenvolin.haidai.utils.UiUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * Turns share results into centred toasts on the given context; onCancel shows nothing.
 */
public class QqShareCallback implements IUiListener {

	Context context;

	public QqShareCallback(Context context) {
		this.context = context;
	}

	@Override
	public void onCancel() {

	}

	@Override
	public void onComplete(Object response) {
		UiUtils.showCenterToast(context, "分享成功");
	}

	@Override
	public void onError(UiError error) {
		UiUtils.showCenterToast(context, "分享失败");
	}
}
