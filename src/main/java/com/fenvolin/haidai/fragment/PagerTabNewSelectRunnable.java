/*
 * Moves PagerTabNewFragment's pager to a fixed tab index; the pager must be non-null when this
 * runs.
 */
package com.fenvolin.haidai.fragment;

class PagerTabNewSelectRunnable implements Runnable {
    final PagerTabNewFragment owner;
    final int tabIndex;

    PagerTabNewSelectRunnable(PagerTabNewFragment fragment, int i) {
        this.owner = fragment;
        this.tabIndex = i;
    }

    @Override
    public void run() {
        this.owner.viewPager.setCurrentItem(this.tabIndex);
    }
}
