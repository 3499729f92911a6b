package com.fenvolin.haidai.fragment;

import android.view.View;

class SearchCountryProductTopClickListener implements View.OnClickListener
{
	final SearchCountryProductFragment fragment;

	SearchCountryProductTopClickListener(SearchCountryProductFragment fragment_)
	{
		fragment = fragment_;
	}

	@Override
	public void onClick(View view) {
		fragment.listView.setSelection(0);
	}
}
