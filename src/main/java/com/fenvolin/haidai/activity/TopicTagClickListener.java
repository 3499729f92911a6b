/*
 * Opens DynamicTopicDetailActivity for the tapped grid cell, passing its tag id and name plus the
 * stored reqId. The view's adapter position indexes topics, so that list must follow the adapter's
 * order. NO_POSITION (-1) would make get throw.
 */
package com.fenvolin.haidai.activity;

import android.content.Intent;
import android.view.View;

import com.jalnelix.vap.globalbuy.model.topic.TopicTagBean;

class TopicTagClickListener implements View.OnClickListener {
	TopicTagClickListener(DynamicTopicGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int pos = activity.topicGrid.getChildAdapterPosition(v);
		Intent intent = new Intent(activity.context, DynamicTopicDetailActivity.class);
		TopicTagBean bean = activity.topics.get(pos);
		intent.putExtra("topic_id", bean.tagId);
		intent.putExtra("topic_name", bean.tagName);
		intent.putExtra("reqID", activity.reqId);
		activity.context.startActivity(intent);
	}

	final DynamicTopicGridActivity activity;
}
