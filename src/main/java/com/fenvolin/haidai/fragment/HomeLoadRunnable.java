package com.fenvolin.haidai.fragment;

/**
 * HomePageFragment's pending task: hides the back-to-top button.
 */
class HomeLoadRunnable implements Runnable {
    final HomePageFragment fragment;

    HomeLoadRunnable(HomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.hideBackTop(fragment.backTopView);
    }
}
