/*
 * Click handler that jumps the topic list back to its first row by selecting position 0.
 */
package com.fenvolin.haidai.activity;

import android.view.View;

class TopicListScrollToTopListener implements View.OnClickListener {
    final TopicListActivity activity;

    TopicListScrollToTopListener(TopicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.listView.setSelection(0);
    }
}
