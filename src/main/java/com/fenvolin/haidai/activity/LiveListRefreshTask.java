package com.fenvolin.haidai.activity;

import com.android.internal.util.Predicate;

/**
 * Posted as a task; hides the back-to-top button.
 */
class LiveListRefreshTask implements Runnable {
    final LiveListActivity activity;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    LiveListRefreshTask(LiveListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hideView(activity.backToTopView);
    }
}
