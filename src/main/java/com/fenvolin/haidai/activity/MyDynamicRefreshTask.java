package com.fenvolin.haidai.activity;

/**
 * Runnable that, when run, fades out MyDynamicActivity's tipImage through the activity's
 * fadeOutImage method.
 */
class MyDynamicRefreshTask implements Runnable
{
	final MyDynamicActivity activity;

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
