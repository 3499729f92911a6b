/*
 * Shows the topic list's back-to-top button once the list is scrolled far enough and hides it near
 * the top. The first visible row is recorded in the fragment's position field.
 */
package com.fenvolin.haidai.fragment;

import android.widget.AbsListView;

class TopicListScrollListener implements AbsListView.OnScrollListener {
    final TopicListFragment topicListFragment;

    TopicListScrollListener(TopicListFragment param) {
        topicListFragment = param;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {}

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        topicListFragment.position = firstVisibleItem;
        // The threshold is 4: a first visible index of 3 hides the button, and 4 shows it.
        if (topicListFragment.position < 4) {
            topicListFragment.hideBackButton(topicListFragment.backToTopButton);
        } else {
            topicListFragment.showBackButton(topicListFragment.backToTopButton);
        }
    }
}
