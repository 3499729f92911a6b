/*
 * Click listener that ignores which view fired and calls MyDynamicActivity.onCollect, the same as
 * MyDynamicCollectClickListener.
 */
package com.fenvolin.haidai.activity;

import android.view.View;

class MyDynamicCollectAltClickListener implements View.OnClickListener
{
	final MyDynamicActivity activity;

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
