/*
 * Opens TopicDetailActivity for the tapped topic in the footer's list, passing its id, name and
 * request id.
 */
package com.fenvolin.haidai.widget;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenvolin.haidai.activity.TopicDetailActivity;
import com.jalnelix.vap.globalbuy.model.theme.TopicBean;

/**
 * Listener that opens the topic detail page when a topic item is selected.
 */
class TopicItemClickListener implements AdapterView.OnItemClickListener {
    final TopicFooterView footer;

    TopicItemClickListener(TopicFooterView footerView) {
        footer = footerView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // List positions include header views, so those are subtracted: with one header, position
        // 3 maps to adapter item 2, and a tap on a header clamps to item 0.
        int index = position - footer.topicList.getHeaderViewsCount();
        if (index < 0) {
            index = 0;
        }
        TopicBean topic = (TopicBean) footer.adapter.getItem(index);
        // Topics with an empty id are ignored.
        if (topic != null && topic.id.length() >= 1) {
            Intent intent = new Intent(footer.context, TopicDetailActivity.class);
            intent.putExtra("topic_id", topic.id);
            intent.putExtra("title", topic.name);
            intent.putExtra("reqID", topic.requestID);
            intent.setFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            footer.context.startActivity(intent);
        }
    }
}
