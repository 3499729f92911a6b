/*
 * Moves PagerTabFragment's pager to a fixed tab index; the pager must be non-null when this runs.
 */
package com.fenvolin.haidai.fragment;

class PagerTabSelectRunnable implements Runnable {
    final PagerTabFragment owner;
    final int tabIndex;

    PagerTabSelectRunnable(PagerTabFragment fragment, int i) {
        this.owner = fragment;
        this.tabIndex = i;
    }

    @Override
    public void run() {
        this.owner.viewPager.setCurrentItem(this.tabIndex);
    }
}
