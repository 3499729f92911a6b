package com.fenvolin.haidai.activity;

import com.android.internal.util.Predicate;

/**
 * 隐藏顶部按钮
 */
class CollectProductRefreshTask implements Runnable {
    final CollectProductActivity activity;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    CollectProductRefreshTask(CollectProductActivity activity) {
        this.activity = activity;
    }

    /**
     * Hides the back button whatever the current scroll position is.
     */
    @Override
    public void run() {
        activity.hideView(activity.backButton);
    }
}
