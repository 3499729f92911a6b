package com.fenvolin.lib.im.ui;

import com.android.internal.util.Predicate;

class OrderInfoUpdateRunnable implements Runnable {
    final OrderInfoResponseHandler parent;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    OrderInfoUpdateRunnable(OrderInfoResponseHandler parent) {
        this.parent = parent;
    }

    /**
     * Applies the source already filled by the response handler; it runs on the main thread.
     */
    @Override
    public void run() {
        parent.fragment.showMessageSource(parent.source);
    }
}
