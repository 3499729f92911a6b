package com.fenvolin.haidai.fragment;

import android.widget.AbsListView;

class SearchResultProductScrollListener implements AbsListView.OnScrollListener
{
	final SearchResultProductFragment fragment;

	SearchResultProductScrollListener(SearchResultProductFragment fragment_)
	{
		fragment = fragment_;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		fragment.firstVisibleItem = firstVisibleItem;
		if(fragment.firstVisibleItem < 6 ) 
			fragment.hideBackTop(fragment.backTopButton);
		else
			fragment.showBackTop(fragment.backTopButton);
	}
}
