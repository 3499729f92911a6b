package com.fenvolin.haidai.fragment;

import com.android.internal.util.Predicate;

class TopicStreetScrollToTopResetTask implements Runnable {
    final TopicStreetScrollToTopListener scrollToTopListener;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    TopicStreetScrollToTopResetTask(TopicStreetScrollToTopListener param) {
        scrollToTopListener = param;
    }

    @Override
    public void run() {
        // Runs 500 ms after the first tap; back at 0, the next tap starts a new double-tap window.
        scrollToTopListener.topicStreetFragment.tabPosition = 0;
    }
}
