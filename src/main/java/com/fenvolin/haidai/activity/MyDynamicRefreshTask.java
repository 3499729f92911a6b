package com.fenvolin.haidai.activity;

import com.android.internal.util.Predicate;

/**
 * When run, fades out the activity's tipImage.
 */
class MyDynamicRefreshTask implements Runnable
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

	MyDynamicRefreshTask(MyDynamicActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		activity.fadeOutImage(activity.tipImage);
	}
}
