package com.fenvolin.haidai.fragment;

import android.widget.AbsListView;

class QiugouSquareMineScrollListener implements AbsListView.OnScrollListener
{
	final QiugouSquareMineFragment fragment;

	QiugouSquareMineScrollListener(QiugouSquareMineFragment fragment_)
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
			fragment.hideView(fragment.backToTop);
		else
			fragment.showView(fragment.backToTop);
	}
}
