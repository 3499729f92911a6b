/*
 * Runnable that asks the live-publish screen to refresh its labels whenever it runs.
 */
package com.fenvolin.haidai.activity;

class LivePublishRefreshTask implements Runnable {
    final  MyLivePulishActivity activity;

    LivePublishRefreshTask(MyLivePulishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.refreshLabels();
    }
}
