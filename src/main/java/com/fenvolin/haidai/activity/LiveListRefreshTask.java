package com.fenvolin.haidai.activity;

/**
 * Posted as a task; hides the back-to-top button.
 */
class LiveListRefreshTask implements Runnable {
    final LiveListActivity activity;

    LiveListRefreshTask(LiveListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hideView(activity.backToTopView);
    }
}
