/*
 * Flips the topic's collected state for a logged-in user: mCollected is updated first, then
 * uncollectTopic or collectTopic is called for the new state. A logged-out tap leaves mCollected
 * unchanged and opens the login screen with message_from 309.
 */
package com.fenvolin.haidai.activity;

import android.content.Intent;
import android.view.View;

import com.fenvolin.haidai.utils.AuthorityUtils;

class TopicToggleClickListener implements View.OnClickListener {
	TopicToggleClickListener(DynamicTopicDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (AuthorityUtils.isLoggedIn()) {
			if (activity.mCollected) {
				activity.mCollected = false;
				activity.uncollectTopic();
			} else {
				activity.mCollected = true;
				activity.collectTopic();
			}
		} else {
			Intent intent = new Intent(activity.mContext, MainAccountLoginActivity.class);
			intent.putExtra("message_from", 309);
			activity.mContext.startActivity(intent);
		}
	}

	final DynamicTopicDetailActivity activity;
}
