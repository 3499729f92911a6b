/*
 * Runnable that resets the owning listener's activity flags field to 0 when it runs.
 */
package com.fenvolin.haidai.activity;

class ResetLoadingRunnable implements Runnable {
    final DoubleClickToTopListener owner;

    ResetLoadingRunnable(DoubleClickToTopListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.flags = 0;
    }
}
