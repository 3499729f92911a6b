package com.fenvolin.haidai.webview;

import com.android.internal.util.Predicate;

class ResetTapRunnable implements Runnable {
    final ScrollTopClickListener listener;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    ResetTapRunnable(ScrollTopClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.flags = 0;
    }
}
