/*
 * Stores the wanted tab in the owner's pendingTab, then moves the pager to it only if the view is
 * created and the pager exists.
 */
package com.fenvolin.haidai.fragment;

class DiscoverTabSelectDelayRunnable implements Runnable {
    final PagerTabDiscoverFragment owner;
    final int tabIndex;

    DiscoverTabSelectDelayRunnable(PagerTabDiscoverFragment fragment, int i) {
        this.owner = fragment;
        this.tabIndex = i;
    }

    @Override
    public void run() {
        this.owner.pendingTab = this.tabIndex;
        if (this.owner.viewCreated && this.owner.viewPager != null) {
            this.owner.viewPager.setCurrentItem(this.tabIndex);
        }
    }
}
