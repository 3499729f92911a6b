package com.fenvolin.haidai.fragment;

import android.view.View;

import com.android.internal.util.Predicate;

class SearchCountryProductTopClickListener implements View.OnClickListener
{
	final SearchCountryProductFragment fragment;
	
	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}
	
	SearchCountryProductTopClickListener(SearchCountryProductFragment fragment_)
	{
		fragment = fragment_;
	}

	@Override
	public void onClick(View view) {
		fragment.listView.setSelection(0);
	}
}
