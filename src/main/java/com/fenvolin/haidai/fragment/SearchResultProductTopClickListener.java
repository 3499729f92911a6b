package com.fenvolin.haidai.fragment;

import android.view.View;

class SearchResultProductTopClickListener implements View.OnClickListener
{
	final SearchResultProductFragment fragment;

	SearchResultProductTopClickListener(SearchResultProductFragment fragment_)
	{
		fragment = fragment_;
	}

	@Override
	public void onClick(View view) {
		fragment.productList.setSelection(0);
	}
}
