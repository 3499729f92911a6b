/*
 * Resets the activity's title tap counter to 0 when the delay posted by ScrollTopClickListener
 * expires, which closes the double-tap window.
 */
package com.fenvolin.haidai.webview;

class ResetTapRunnable implements Runnable {
    final ScrollTopClickListener listener;

    ResetTapRunnable(ScrollTopClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.flags = 0;
    }
}
