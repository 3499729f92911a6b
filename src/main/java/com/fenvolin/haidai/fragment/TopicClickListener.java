/*
 * Opens a topic screen when a topic is tapped. With no topicTagId it starts
 * DynamicTopicGridActivity with no extras; otherwise it opens DynamicTopicDetailActivity with the
 * topic's id, name and the request id. The topic and request id are fixed at construction.
 */
package com.fenvolin.haidai.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.fenvolin.haidai.activity.DynamicTopicDetailActivity;
import com.fenvolin.haidai.activity.DynamicTopicGridActivity;
import com.fenvolin.haidai.model.DynamicTopicBean;

class TopicClickListener implements View.OnClickListener {
    final DynamicSelectFragment fragment;
    final DynamicTopicBean topic;
    final String requestId;

    TopicClickListener(DynamicSelectFragment parent, DynamicTopicBean topic,
            String requestId) {
        fragment = parent;
        this.topic = topic;
        this.requestId = requestId;
    }

    @Override
    public void onClick(View view) {
        // A null and an empty topicTagId both take this branch, since TextUtils.isEmpty treats
        // them alike.
        if (TextUtils.isEmpty(topic.topicTagId)) {
            Intent intent = new Intent(fragment.context, DynamicTopicGridActivity.class);
            fragment.context.startActivity(intent);
        } else {
            Intent intent = new Intent(fragment.context, DynamicTopicDetailActivity.class);
            intent.putExtra("topic_id", topic.topicTagId);
            intent.putExtra("topic_name", topic.topicTagName);
            // The requestId given at construction travels under the key "reqID".
            intent.putExtra("reqID", requestId);
            fragment.context.startActivity(intent);
        }
    }
}
