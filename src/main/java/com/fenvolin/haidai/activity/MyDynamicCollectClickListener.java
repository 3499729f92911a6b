/*
 * Click listener that ignores the clicked view and calls MyDynamicActivity.onCollect on its owning
 * activity.
 */
package com.fenvolin.haidai.activity;

import android.view.View;

class MyDynamicCollectClickListener implements View.OnClickListener
{
	final MyDynamicActivity activity;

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
