/*
 * Reloads a topic's dynamics when a tab is picked. It shows the loading dialog unless it is
 * already visible, stores the tab position as the display order, loads with code 100, then records
 * a tracking event for the topic and the user.
 */
package com.fenvolin.haidai.activity;

import com.fenvolin.haidai.events.CacheManager;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.lib.analysis.TrackEvent;

class TopicTabListener implements android.support.design.widget.TabLayout.OnTabSelectedListener {

	final DynamicTopicDetailActivity activity;

	@Override
	public void onTabSelected(final android.support.design.widget.TabLayout.Tab tab) {
		// A null tab is ignored entirely.
		if (tab != null) {

			if (!activity.mTabDialog.isShowing()) {
				activity.mTabDialog.showWithMessage("");
			}

			activity.mDisplayOrder = tab.getPosition();
			// mDisplayOrder must be set before loadDynamics runs.
			activity.loadDynamics(100);

			TrackEvent t = new TrackEvent();
			// Position 0 tracks VIEWLATEST and position 1 tracks VIEWPPL; any other position sends
			// the event with no action set.
			if (activity.mDisplayOrder == 0) {
				t.setAction("VIEWLATEST");
			} else if (activity.mDisplayOrder == 1) {
				t.setAction("VIEWPPL");
			}
			t.setPage("huati");
			t.setTargetId(activity.mTopicId);
			t.setTime(System.currentTimeMillis());
			t.setUserId(AuthorityUtils.getUserId());
			CacheManager.initWithConfig(activity.mContext, t);

		}

	}

	@Override
	public void onTabUnselected(final android.support.design.widget.TabLayout.Tab tab) {

	}

	@Override
	public void onTabReselected(final android.support.design.widget.TabLayout.Tab tab) {

	}

	TopicTabListener(final DynamicTopicDetailActivity activity) {
		this.activity = activity;
	}

}
