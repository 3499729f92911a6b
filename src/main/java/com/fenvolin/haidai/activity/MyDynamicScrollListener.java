/*
 * Closes the comment input whenever the list's scroll state changes, and keeps the activity's
 * position field set to the first visible row.
 */
package com.fenvolin.haidai.activity;

import android.widget.AbsListView;

class MyDynamicScrollListener implements AbsListView.OnScrollListener
{
	final MyDynamicActivity activity;

	MyDynamicScrollListener(MyDynamicActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
		if (activity.isCommentInputShown)
		{
			activity.hideCommentInput(); //隐藏评论
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
	                     int totalItemCount)
	{
		// This runs on every scroll callback, e.g. after scrolling past three rows the position
		// becomes 3.
		activity.position = firstVisibleItem;
	}
}
