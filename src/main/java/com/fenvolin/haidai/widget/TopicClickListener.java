/*
 * Opens the topic detail screen for the DynamicData given to the constructor, passing its reqID,
 * topic ID and topic name.
 */
package com.fenvolin.haidai.widget;

import android.content.Intent;
import android.view.View;

import com.fenvolin.haidai.activity.DynamicTopicDetailActivity;
import com.jalnelix.vap.globalbuy.model.dynamic.DynamicData;

class TopicClickListener implements View.OnClickListener {
	final DynamicDetailHeaderView headerView;
	
	final DynamicData data;

	TopicClickListener(DynamicDetailHeaderView headerView, DynamicData data) {
		this.headerView = headerView;
		this.data = data;
	}
    @Override
    public void onClick(View view) {
        // Skipped when the context is already a DynamicTopicDetailActivity, so tapping a topic on
        // a topic page does not stack another copy. The extras come from the stored data, not from
        // headerView.data.
        if (!DynamicTopicDetailActivity.class.isInstance(headerView.context)) {
            Intent intent = new Intent(headerView.context, DynamicTopicDetailActivity.class);
            intent.putExtra("reqID", data.reqID);
            intent.putExtra("topic_id", data.topicTagId);
            intent.putExtra("topic_name", data.topicTagName);
            headerView.context.startActivity(intent);
        }
    }
}
