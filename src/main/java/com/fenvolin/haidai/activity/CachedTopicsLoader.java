package com.fenvolin.haidai.activity;

/**
 * Fills the publish screen's topic list from the copy saved by the last topic request, so the
 * spinner has topics before (or without) a fresh list.
 */
class CachedTopicsLoader implements Runnable {

    final DynamicPublishActivity activity;

    CachedTopicsLoader(DynamicPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadTopicsFromCache();
    }
}
