package com.fenvolin.haidai.fragment;

import com.android.internal.util.Predicate;

/**
 * Ends the double-tap window by zeroing pageCount, so the next click counts as a first click.
 */
class  ResetTapCountRunnable implements Runnable {
    final DoubleTapScrollToTopListener owner;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    ResetTapCountRunnable(DoubleTapScrollToTopListener parent) {
        owner = parent;
    }

    @Override
    public void run() {
        owner.fragment.pageCount = 0;
    }
}
