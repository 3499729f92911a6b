/*
 * Scrolls the topic list back to its first row on click; while listView is still null, the click
 * is ignored.
 */
package com.fenvolin.haidai.fragment;

import android.view.View;

class TopicListScrollToTopListener implements View.OnClickListener {
    final TopicListFragment topicListFragment;

    TopicListScrollToTopListener(TopicListFragment param) {
        topicListFragment = param;
    }

    @Override
    public void onClick(View v) {
        if (topicListFragment.listView != null) {
            topicListFragment.listView.setSelection(0);
        }
    }
}
