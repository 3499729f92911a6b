package com.fenvolin.haidai.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.fenvolin.haidai.utils.UiUtils;
import com.jalnelix.vap.callback.FragmentCallback;
import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.globalbuy.model.purchase.UnreadNumResult;

class QiugouSquareUnreadCallback extends FragmentCallback<UnreadNumResult>
{
	final QiugouSquareFragment fragment;

	QiugouSquareUnreadCallback(QiugouSquareFragment fragment_, Fragment hostFragment_)
	{
		super(hostFragment_);
		this.fragment = fragment_;
	}

	@Override
	protected void notifySuccess(UnreadNumResult data) {
		if (data != null)
		{
			Intent intent =new Intent();
			intent.setAction("com.fenvolin.haitao.my_qiugou_unread");
			intent.putExtra("unread", data.unreadStatus>0);
			intent.addCategory(Intent.CATEGORY_DEFAULT);
			UiUtils.getLocalBroadcastManager(fragment.context).sendBroadcast(intent);
		}
	}

	@Override
	protected void notifyError(Status status) {
	}
}
