package com.fenvolin.haidai.activity;

import com.android.internal.util.Predicate;

class LiveRefreshRunnable implements Runnable {

    final LiveDetailActivity activity;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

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
