package com.fenvolin.haidai.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SearchResultProductCollectReceiver extends BroadcastReceiver
{
	final SearchResultProductFragment fragment;

	SearchResultProductCollectReceiver(SearchResultProductFragment fragment_)
	{
		this.fragment = fragment_;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("com.fenvolin.haitao.collect_product_in_detail"))
		{
			if (fragment.viewReady && fragment.visibleToUser)
			{
				fragment.loadIfReady();
			}
			else
			{
				fragment.needsReload = true;
			}
		}
	}
}
