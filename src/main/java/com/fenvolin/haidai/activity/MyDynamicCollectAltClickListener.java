package com.fenvolin.haidai.activity;

import android.view.View;

import com.android.internal.util.Predicate;

/**
 * A second click target that behaves the same as MyDynamicCollectClickListener: it only calls
 * onCollect.
 */
class MyDynamicCollectAltClickListener implements View.OnClickListener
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

	MyDynamicCollectAltClickListener(MyDynamicActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.onCollect();
	}
}
