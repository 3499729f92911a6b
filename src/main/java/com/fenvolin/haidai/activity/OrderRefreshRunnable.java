package com.fenvolin.haidai.activity;

import com.android.internal.util.Predicate;

/**
 * Hides back-to-top. It is posted 1 s after the finger lifts, and the next move cancels it.
 */
class OrderRefreshRunnable implements Runnable {

    final ProductOrderRecordActivity activity;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    OrderRefreshRunnable(ProductOrderRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hideView(activity.backTopView);
    }
}
