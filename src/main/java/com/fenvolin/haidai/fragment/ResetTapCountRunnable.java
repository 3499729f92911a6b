/*
 * Posted 500 ms after a first tap. Setting pageCount back to 0 makes the next tap count as a first
 * tap again.
 */
package com.fenvolin.haidai.fragment;

class  ResetTapCountRunnable implements Runnable {
    final DoubleTapScrollToTopListener owner;

    ResetTapCountRunnable(DoubleTapScrollToTopListener parent) {
        owner = parent;
    }

    @Override
    public void run() {
        owner.fragment.pageCount = 0;
    }
}
