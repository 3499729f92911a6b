package com.fenvolin.haidai.activity;

import com.android.internal.util.Predicate;

/**
 * scanAlbums runs on this background thread. DetailRefreshTask is posted to the UI thread only
 * after scanning returns.
 */
class AddImagesThread extends Thread {

    final AddImagesActivity activity;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    AddImagesThread(AddImagesActivity activity, String threadName) {
        super(threadName);
        this.activity = activity;
    }

    public void run() {
        this.activity.scanAlbums();
        this.activity.runOnUiThread(new DetailRefreshTask(this));
    }
}
