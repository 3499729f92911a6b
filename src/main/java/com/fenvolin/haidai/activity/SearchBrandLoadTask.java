package com.fenvolin.haidai.activity;

import com.android.internal.util.Predicate;

class SearchBrandLoadTask implements Runnable {
    final SearchBrandActivity activity;

    // Never runs; only keeps a reference to Predicate in this class.
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    SearchBrandLoadTask(SearchBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Hides back-to-top with the same call SearchBrandScrollListener uses below item 6.
        this.activity.hideView(this.activity.backTopButton);
    }
}
