package com.fenvolin.haidai.activity;

import android.view.View;

import com.android.internal.util.Predicate;

/**
 * Does the same as MyDynamicCollectAltClickListener: both only call onCollect.
 */
class MyDynamicCollectClickListener implements View.OnClickListener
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

	MyDynamicCollectClickListener(MyDynamicActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.onCollect();
	}
}
