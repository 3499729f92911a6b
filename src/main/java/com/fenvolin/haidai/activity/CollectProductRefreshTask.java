/*
 * When run, hides the activity's back button through its hideView helper.
 */
package com.fenvolin.haidai.activity;

/**
 * 隐藏顶部按钮
 */
class CollectProductRefreshTask implements Runnable {
    final CollectProductActivity activity;

    CollectProductRefreshTask(CollectProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hideView(activity.backButton);
    }
}
