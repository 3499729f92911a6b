package com.fenvolin.haidai.fragment;

import android.support.v4.app.Fragment;

import com.jalnelix.vap.callback.FragmentCallback;
import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.search.ReSearchShop;

class SearchCountryShopCallback extends FragmentCallback<ReSearchShop>
{
	final SearchCountryShopFragment fragment;
	final int requestType;

	SearchCountryShopCallback(SearchCountryShopFragment f, Fragment hostFragment_, int type)
	{
		super(hostFragment_);
		this.fragment = f;
		this.requestType = type;
	}

	@Override
	protected void notifySuccess(ReSearchShop data) {
		if (data == null)
			GlobalBuy.e("null");
		else
			fragment.showResult(requestType,data.shopList, data.isEnd);
	}

	@Override
	protected void notifyError(Status s) {
		switch(requestType){
		case 100: case 101: {
			if (fragment.adapter == null || fragment.adapter.getCount() == 0)
				fragment.showError();
		};break;
	
		default: break;
		}
	}
}
