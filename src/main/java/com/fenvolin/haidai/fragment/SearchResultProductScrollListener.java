package com.fenvolin.haidai.fragment;

import android.widget.AbsListView;

import com.android.internal.util.Predicate;

class SearchResultProductScrollListener implements AbsListView.OnScrollListener
{
	final SearchResultProductFragment fragment;
	
	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}
	
	SearchResultProductScrollListener(SearchResultProductFragment fragment_)
	{
		fragment = fragment_;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		fragment.placeholderCount = firstVisibleItem;
		if(fragment.placeholderCount < 6 ) 
			fragment.hideBackTop(fragment.backTopButton);
		else
			fragment.showBackTop(fragment.backTopButton);
	}
}
