package com.fenvolin.haidai.fragment;

import android.view.View;

import com.android.internal.util.Predicate;

class SearchResultProductTopClickListener implements View.OnClickListener
{
	final SearchResultProductFragment fragment;
	
	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}
	
	SearchResultProductTopClickListener(SearchResultProductFragment fragment_)
	{
		fragment = fragment_;
	}

	@Override
	public void onClick(View view) {
		fragment.productList.setSelection(0);
	}
}
