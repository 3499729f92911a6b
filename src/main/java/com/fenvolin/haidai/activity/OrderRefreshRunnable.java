/*
 * Hides the order list's back-to-top view; it is posted with a delay by the touch listener.
 */
package com.fenvolin.haidai.activity;

class OrderRefreshRunnable implements Runnable {

    final ProductOrderRecordActivity activity;

    OrderRefreshRunnable(ProductOrderRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hideView(activity.backTopView);
    }
}
