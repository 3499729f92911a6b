package com.fenvolin.haidai.fragment;

/**
 * LiveListFragment's pending task: hides the back-to-top button.
 */
class LiveLoadRunnable implements Runnable {
    final LiveListFragment fragment;

    LiveLoadRunnable(LiveListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.hideBackTop(fragment.backTopView);
    }
}
