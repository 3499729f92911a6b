package com.fenvolin.haidai.fragment;

import android.view.View;

import com.android.internal.util.Predicate;

class SearchCountryShopTopClickListener implements View.OnClickListener
{
	final SearchCountryShopFragment fragment;
	
	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}
	
	SearchCountryShopTopClickListener(SearchCountryShopFragment fragment_)
	{
		fragment = fragment_;
	}

	@Override
	public void onClick(View view) {
		fragment.listView.setSelection(0);
	}
}
