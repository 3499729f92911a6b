package com.fenvolin.haidai.activity;

import android.widget.AbsListView;

/**
 * Closes the comment input on any scroll state change, so it does not stay open over a moving
 * list.
 */
class DynamicScrollListener implements AbsListView.OnScrollListener {

	final DynamicDetailActivity detailActivity;

	DynamicScrollListener(DynamicDetailActivity dynamicdetailactivity) {
		detailActivity = dynamicdetailactivity;
	}

	@Override
	public void onScroll(AbsListView absListView, int i1, int j1, int k1) {
		
	}

	@Override
	public void onScrollStateChanged(AbsListView absListView, int i1) {
		if (detailActivity.commentInputVisible)
			detailActivity.hideCommentInput();
	}
}
