package com.fenvolin.haidai.activity;

import com.android.internal.util.Predicate;

/**
 * Resets the owner's activity flags to 0 when it runs.
 */
class ResetLoadingRunnable implements Runnable {
    final DoubleClickToTopListener owner;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    ResetLoadingRunnable(DoubleClickToTopListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.flags = 0;
    }
}
