package com.fenvolin.haidai.activity;

import android.widget.AbsListView;

import com.android.internal.util.Predicate;

class MyDynamicScrollListener implements AbsListView.OnScrollListener
{
	final MyDynamicActivity activity;

	static
	{
		//永不执行，仅保留对 Predicate 的引用
		if (Boolean.FALSE)
		{
			System.out.println(Predicate.class);
		}
	}

	MyDynamicScrollListener(MyDynamicActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
		// Any change of scroll state closes an open comment box.
		if (activity.isCommentInputShown)
		{
			activity.hideCommentInput(); //隐藏评论
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
	                     int totalItemCount)
	{
		// Updates the activity's position with the first visible row on every scroll.
		activity.position = firstVisibleItem;
	}
}
