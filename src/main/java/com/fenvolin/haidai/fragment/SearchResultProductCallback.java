package com.fenvolin.haidai.fragment;

import android.support.v4.app.Fragment;

import com.jalnelix.vap.callback.FragmentCallback;
import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.search.ReSearchItem;

class SearchResultProductCallback extends FragmentCallback<ReSearchItem>
{
	final SearchResultProductFragment fragment;
	final int requestType;
	
	
	SearchResultProductCallback(SearchResultProductFragment f, Fragment hostFragment_, int type)
	{
		super(hostFragment_);
		this.fragment = f;
		this.requestType = type;
	}

	@Override
	protected void notifySuccess(ReSearchItem data) {
		if (data == null) {
			GlobalBuy.e("SearchResultProductFragment onFragmentResponse : reSearchItem = null");
			return;
		}
		
		GlobalBuy.e("SearchResultProductFragment onFragmentResponse: reSearchItem = " + data.toString());
		fragment.requestId = data.reqID;
		fragment.noticInfo = data.noticInfo;
		fragment.applyProductResult(requestType,data, data.isEnd);
	}


	
	@Override
	protected void notifyError(Status s) {
		GlobalBuy.e("SearchResultProductFragment onFragmentError: status = " + s.toString());
		if (requestType==100)
		{
			fragment.productList.stopRefresh();
		} else {
			fragment.productList.stopLoadMore();
		}
		
		switch (requestType)
		{
		case 100:
		case 101:
			if(fragment. productAdapter == null || fragment.productAdapter.getCount() == 0) {
				fragment.showErrorView();
			}
			break;
		default:
			break;
		}
	}

}
