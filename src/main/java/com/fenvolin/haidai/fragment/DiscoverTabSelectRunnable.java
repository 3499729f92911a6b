package com.fenvolin.haidai.fragment;

import com.android.internal.util.Predicate;

class DiscoverTabSelectRunnable implements Runnable {
    final PagerTabDiscoverFragment owner;
    final int tabIndex;

    static {
        // Never runs; only keeps a reference to Predicate.
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    DiscoverTabSelectRunnable(PagerTabDiscoverFragment fragment, int i) {
        this.owner = fragment;
        this.tabIndex = i;
    }

    @Override
    public void run() {
        // Runs when posted. The owner's viewPager must already exist, or this throws.
        this.owner.viewPager.setCurrentItem(this.tabIndex);
    }
}
