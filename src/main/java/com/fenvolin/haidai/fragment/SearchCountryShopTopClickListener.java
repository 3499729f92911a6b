package com.fenvolin.haidai.fragment;

import android.view.View;

class SearchCountryShopTopClickListener implements View.OnClickListener
{
	final SearchCountryShopFragment fragment;

	SearchCountryShopTopClickListener(SearchCountryShopFragment fragment_)
	{
		fragment = fragment_;
	}

	@Override
	public void onClick(View view) {
		fragment.listView.setSelection(0);
	}
}
