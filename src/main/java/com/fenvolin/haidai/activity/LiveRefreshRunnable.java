package com.fenvolin.haidai.activity;

class LiveRefreshRunnable implements Runnable {

    final LiveDetailActivity activity;

    LiveRefreshRunnable(LiveDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Only fades out the cover image. It is meant to be posted as a Runnable and does nothing
     * else.
     */
    public void run() {
        this.activity.fadeOutView(this.activity.coverImage);
    }
}
