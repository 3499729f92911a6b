/*
 * Ends the topic street's 500 ms double-click window by setting tabPosition back to 0, so the next
 * click only re-arms it.
 */
package com.fenvolin.haidai.fragment;

class TopicStreetScrollToTopResetTask implements Runnable {
    final TopicStreetScrollToTopListener scrollToTopListener;

    TopicStreetScrollToTopResetTask(TopicStreetScrollToTopListener param) {
        scrollToTopListener = param;
    }

    @Override
    public void run() {
        scrollToTopListener.topicStreetFragment.tabPosition = 0;
    }
}
