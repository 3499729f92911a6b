package com.fenvolin.haidai.activity;

/**
 * scanAlbums runs on this background thread. DetailRefreshTask is posted to the UI thread only
 * after scanning returns.
 */
class AddImagesThread extends Thread {

    final AddImagesActivity activity;

    AddImagesThread(AddImagesActivity activity, String threadName) {
        super(threadName);
        this.activity = activity;
    }

    public void run() {
        this.activity.scanAlbums();
        this.activity.runOnUiThread(new DetailRefreshTask(this));
    }
}
