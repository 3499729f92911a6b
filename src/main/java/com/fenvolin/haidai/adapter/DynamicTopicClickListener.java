/*
 * Opens a topic's detail screen with the topic id, name and reqID. Nothing happens when the
 * adapter's context is already a DynamicTopicDetailActivity, so topic screens do not open from
 * inside one another.
 */
package com.fenvolin.haidai.adapter;

import android.content.Intent;
import android.view.View;

import com.fenvolin.haidai.activity.DynamicTopicDetailActivity;
import com.jalnelix.vap.globalbuy.model.dynamic.DynamicData;

class DynamicTopicClickListener implements View.OnClickListener {
    final DynamicAdapter adapter;
    final DynamicData dynamic;

    DynamicTopicClickListener(DynamicAdapter adapter, DynamicData dynamic) {
        this.adapter = adapter;
        this.dynamic = dynamic;
    }

    @Override
    public void onClick(View v) {
        if (!DynamicTopicDetailActivity.class.isInstance(this.adapter.context)) {
            Intent intent = new Intent(this.adapter.context, DynamicTopicDetailActivity.class);
            intent.putExtra("topic_id", this.dynamic.topicTagId);
            intent.putExtra("topic_name", this.dynamic.topicTagName);
            intent.putExtra("reqID", this.dynamic.reqID);
            // A pending lastKeyword replaces the reqID extra for this one launch and is then
            // cleared, so later taps send the post's own reqID.
            if (this.adapter.lastKeyword != null) {
                intent.putExtra("reqID", this.adapter.lastKeyword);
                this.adapter.lastKeyword = null;
            }
            this.adapter.context.startActivity(intent);
        }
    }
}
