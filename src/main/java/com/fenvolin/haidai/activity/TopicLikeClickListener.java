/*
 * When logged in, sets mCollected to true and calls collectTopic. Otherwise it clears mCollected
 * and opens the login screen with message_from 309. Unlike TopicToggleClickListener, it never
 * uncollects.
 */
package com.fenvolin.haidai.activity;

import android.content.Intent;
import android.view.View;

import com.fenvolin.haidai.utils.AuthorityUtils;

class TopicLikeClickListener implements View.OnClickListener {
	TopicLikeClickListener(DynamicTopicDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (AuthorityUtils.isLoggedIn()) {
			activity.mCollected = true;
			activity.collectTopic();
		} else {
			activity.mCollected = false;
			Intent intent = new Intent(activity.mContext, MainAccountLoginActivity.class);
			intent.putExtra("message_from", 309);
			activity.mContext.startActivity(intent);
		}
	}

	final DynamicTopicDetailActivity activity;
}
