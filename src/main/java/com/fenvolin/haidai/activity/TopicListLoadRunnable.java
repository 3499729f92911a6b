/*
 * Runnable that, when run, hides the activity's bottom view through hideView.
 */
package com.fenvolin.haidai.activity;

class TopicListLoadRunnable implements Runnable {
    final TopicListActivity activity;

    TopicListLoadRunnable(TopicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hideView(activity.mBottomView);
    }
}
