package com.fenvolin.haidai.fragment;

import android.widget.AbsListView;

class SearchCountryProductScrollListener implements AbsListView.OnScrollListener
{
	final SearchCountryProductFragment fragment;

	SearchCountryProductScrollListener(SearchCountryProductFragment fragment_)
	{
		fragment = fragment_;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		fragment.unusedCount = firstVisibleItem;
		if(fragment.unusedCount < 6) 
			fragment.hideBackToTop(fragment.backToTopButton);
		else
			fragment.showBackToTop(fragment.backToTopButton);
	}
}
