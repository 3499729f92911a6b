package com.fenvolin.haidai.fragment;

import android.widget.AbsListView;

class QiugouSquareNewScrollListener implements AbsListView.OnScrollListener
{
	final QiugouSquareNewFragment fragment;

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
