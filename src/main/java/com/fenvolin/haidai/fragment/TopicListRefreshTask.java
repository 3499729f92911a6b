/*
 * Hides the topic list's back-to-top button each time it runs as a Runnable.
 */
package com.fenvolin.haidai.fragment;

class TopicListRefreshTask implements Runnable {
    final TopicListFragment topicListFragment;

    TopicListRefreshTask(TopicListFragment param) {
        topicListFragment = param;
    }

    @Override
    public void run() {
        topicListFragment.hideBackButton(topicListFragment.backToTopButton);
    }
}
