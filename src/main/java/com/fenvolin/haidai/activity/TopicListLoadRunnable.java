package com.fenvolin.haidai.activity;

import com.android.internal.util.Predicate;

/**
 * Posted as a task; its only effect is hiding the bottom view.
 */
class TopicListLoadRunnable implements Runnable {
    final TopicListActivity activity;

    static {
        // Never executed; only keeps a reference to Predicate.
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    TopicListLoadRunnable(TopicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hideView(activity.mBottomView);
    }
}
