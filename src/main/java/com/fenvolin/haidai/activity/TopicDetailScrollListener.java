/*
 * Closes the comment input on the topic detail screen whenever the list's scroll state changes
 * while the input is showing. Scroll position updates are ignored.
 */
package com.fenvolin.haidai.activity;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class TopicDetailScrollListener implements OnScrollListener {

	final DynamicTopicDetailActivity activity;

	@Override
	public void onScrollStateChanged(final AbsListView view, final int scrollState) {
		if (activity.mCommentInputVisible) {
			activity.hideCommentInput();
		}

	}

	@Override
	public void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount,
			final int totalItemCount) {

	}

	TopicDetailScrollListener(final DynamicTopicDetailActivity activity) {
		this.activity = activity;
	}

}
