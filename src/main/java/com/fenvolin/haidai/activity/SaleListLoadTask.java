package com.fenvolin.haidai.activity;

import com.android.internal.util.Predicate;

class SaleListLoadTask implements Runnable {
    final SaleListActivity activity;

    // Never runs; only keeps a reference to Predicate in this class.
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    SaleListLoadTask(SaleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Hides the back-to-top button with the same fade SaleListScrollListener uses below item
        // 6.
        this.activity.fadeOut(this.activity.backTopButton);
    }
}
