package com.fenvolin.haidai.fragment;

import android.support.v4.app.Fragment;
import android.view.View;

class TopicStreetCurrentTabClickListener implements View.OnClickListener
{
	final PagerTabTopicStreetFragment fragment;

	TopicStreetCurrentTabClickListener(PagerTabTopicStreetFragment fragment_)
	{
		fragment = fragment_;
	}

	@Override
	public void onClick(View v) {
		final int currentTabIdx = fragment.tabHost.getCurrentTab();
		
		final Fragment currentTab = fragment.getFragment(currentTabIdx);
		if (currentTab!=null && currentTab instanceof UTFragment)
		{
			((LazyLoadable) currentTab).refresh();
			PagerTabTopicStreetFragment.logger.debug("on click current tab");
		}
	}
}
