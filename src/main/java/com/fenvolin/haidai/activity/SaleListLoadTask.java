/*
 * Runnable that passes the sale list's back-to-top button to the activity's fadeOut.
 */
package com.fenvolin.haidai.activity;

class SaleListLoadTask implements Runnable {
    final SaleListActivity activity;

    SaleListLoadTask(SaleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.fadeOut(this.activity.backTopButton);
    }
}
