package com.fenvolin.haidai.fragment;

import com.android.internal.util.Predicate;

class TopicListRefreshTask implements Runnable {
    final TopicListFragment topicListFragment;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    TopicListRefreshTask(TopicListFragment param) {
        topicListFragment = param;
    }

    @Override
    public void run() {
        // Hides the back-to-top button whenever run, regardless of the current scroll position.
        topicListFragment.hideBackButton(topicListFragment.backToTopButton);
    }
}
