package com.fenvolin.haidai.fragment;

import android.widget.AbsListView;

import com.android.internal.util.Predicate;

class QiugouSquareNewScrollListener implements AbsListView.OnScrollListener
{
	final QiugouSquareNewFragment fragment;
	
	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}
	
	QiugouSquareNewScrollListener(QiugouSquareNewFragment fragment_)
	{
		fragment = fragment_;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		fragment.itemCount = firstVisibleItem;
		if(fragment.itemCount < 6) 
			fragment.hideBackToTop(fragment.backToTopButton);
		else
			fragment.showBackToTop(fragment.backToTopButton);
	}
}
