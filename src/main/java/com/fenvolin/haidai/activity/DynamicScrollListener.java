/*
 * Closes the comment input on the detail screen whenever the list's scroll state changes while the
 * input is shown; ordinary scroll position updates do nothing.
 */
package com.fenvolin.haidai.activity;

import android.widget.AbsListView;

class DynamicScrollListener implements AbsListView.OnScrollListener {

	final DynamicDetailActivity detailActivity;

	DynamicScrollListener(DynamicDetailActivity detailActivity) {
		this.detailActivity = detailActivity;
	}

	@Override
	public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		
	}

	@Override
	public void onScrollStateChanged(AbsListView absListView, int scrollState) {
		if (detailActivity.commentInputVisible)
			detailActivity.hideCommentInput();
	}
}
