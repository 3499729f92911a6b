/*
 * Ends the double-tap window of ScrollToTopClickListener by setting the activity's tap counter
 * back to 0.
 */
package com.fenvolin.haidai.activity;

class ResetTapRunnable implements Runnable{

    final ScrollToTopClickListener listener;

    ResetTapRunnable(ScrollToTopClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.flags = 0;
    }
}
