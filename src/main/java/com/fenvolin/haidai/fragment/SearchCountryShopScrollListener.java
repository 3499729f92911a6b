package com.fenvolin.haidai.fragment;

import android.widget.AbsListView;

class SearchCountryShopScrollListener implements AbsListView.OnScrollListener
{
	final SearchCountryShopFragment fragment;

	SearchCountryShopScrollListener(SearchCountryShopFragment fragment_)
	{
		fragment = fragment_;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		fragment.unusedCount = firstVisibleItem;
		if(fragment.unusedCount < 4) 
			fragment.hideBackToTop(fragment.backToTopButton);
		else
			fragment.showBackToTop(fragment.backToTopButton);
	}
}
