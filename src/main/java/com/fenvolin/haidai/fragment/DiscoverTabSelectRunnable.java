/*
 * Moves the discover fragment's pager to a fixed tab index; the pager must be non-null when this
 * runs.
 */
package com.fenvolin.haidai.fragment;

class DiscoverTabSelectRunnable implements Runnable {
    final PagerTabDiscoverFragment owner;
    final int tabIndex;

    DiscoverTabSelectRunnable(PagerTabDiscoverFragment fragment, int i) {
        this.owner = fragment;
        this.tabIndex = i;
    }

    @Override
    public void run() {
        this.owner.viewPager.setCurrentItem(this.tabIndex);
    }
}
