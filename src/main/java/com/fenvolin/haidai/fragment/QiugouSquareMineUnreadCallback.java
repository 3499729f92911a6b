package com.fenvolin.haidai.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.fenvolin.haidai.utils.UiUtils;
import com.jalnelix.vap.callback.FragmentCallback;
import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.purchase.UnreadNumResult;

class QiugouSquareMineUnreadCallback extends FragmentCallback<UnreadNumResult>
{
	final QiugouSquareMineCallback parent;

	QiugouSquareMineUnreadCallback(QiugouSquareMineCallback parent, Fragment hostFragment_)
	{
		super(hostFragment_);
		this.parent = parent;
	}

	@Override
	protected void notifySuccess(UnreadNumResult data) {
		if(data == null) {
			GlobalBuy.e("QiugouSquareMineFragment unreadNumResult = null");
		}
		else {
			GlobalBuy.e("QiugouSquareMineFragment unreadNumResult = " + data.toString());
			Intent intent =new Intent();
			intent.setAction("com.fenvolin.haitao.my_qiugou_unread");
			intent.putExtra("unread", data.unreadStatus>0);
			intent.addCategory(Intent.CATEGORY_DEFAULT);
			UiUtils.getLocalBroadcastManager(parent.fragment.context).sendBroadcast(intent);
		}
	}

	@Override
	protected void notifyError(Status status) {
		GlobalBuy.e("QiugouSquareMineFragment status = " + status.toString());
	}
}
