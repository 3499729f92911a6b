package com.fenvolin.haidai.adapter;

import android.content.Intent;
import android.view.View;

import com.fenvolin.haidai.activity.DynamicTopicDetailActivity;
import com.jalnelix.vap.globalbuy.model.dynamic.DynamicData;

class DynamicTopicClickListener implements View.OnClickListener {
    final DynamicAdapter adapter;
    final DynamicData dynamic;

    DynamicTopicClickListener(DynamicAdapter paramDynamicAdapter, DynamicData paramDynamicData) {
        this.adapter = paramDynamicAdapter;
        this.dynamic = paramDynamicData;
    }

    @Override
    public void onClick(View paramView) {
        // Clicking a topic while already on the topic page does nothing, so that page is not
        // opened on top of itself.
        if (!DynamicTopicDetailActivity.class.isInstance(this.adapter.context)) {
            Intent localIntent = new Intent(this.adapter.context, DynamicTopicDetailActivity.class);
            localIntent.putExtra("topic_id", this.dynamic.topicTagId);
            localIntent.putExtra("topic_name", this.dynamic.topicTagName);
            localIntent.putExtra("reqID", this.dynamic.reqID);
            // A pending lastKeyword replaces the reqID extra and is cleared, so only the first
            // click after it is set uses it.
            if (this.adapter.lastKeyword != null) {
                localIntent.putExtra("reqID", this.adapter.lastKeyword);
                this.adapter.lastKeyword = null;
            }
            this.adapter.context.startActivity(localIntent);
        }
    }
}
