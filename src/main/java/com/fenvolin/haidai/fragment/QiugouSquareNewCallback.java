package com.fenvolin.haidai.fragment;

import android.support.v4.app.Fragment;

import com.jalnelix.vap.callback.FragmentCallback;
import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.globalbuy.model.purchase.PurchaseListResult;

class QiugouSquareNewCallback extends FragmentCallback<PurchaseListResult>
{
	final QiugouSquareNewFragment fragment;
	final int requestType;

	QiugouSquareNewCallback(QiugouSquareNewFragment f, Fragment hostFragment_,final int type)
	{
		super(hostFragment_);
		this.fragment = f;
		this.requestType = type;
	}

	@Override
	protected void notifySuccess(PurchaseListResult data) {
		if (data != null){
			fragment.lastReqTime = data.lastRequestTime;
			fragment.showResult(requestType, data.list, data.isEnd);
		}
	}

	@Override
	protected void notifyError(Status status) {
		if (requestType == 100) {
			fragment.listView.stopRefresh();
		} else {
			fragment.listView.stopLoadMore();
		}
		if(fragment.adapter == null || fragment.adapter.getCount() == 0) {
			fragment.showError();
		}
	}
}
