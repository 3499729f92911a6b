package com.fenvolin.haidai.activity;

import com.android.internal.util.Predicate;

class SearchQueryProductRefreshRunnable implements Runnable{
    final SearchQueryProductResultsActivity activity;

    // Never prints; keeps a load-time reference to Predicate
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    SearchQueryProductRefreshRunnable(SearchQueryProductResultsActivity activity) {
        this.activity = activity;
    }
    
    /**
     * Only hides backTopButton. SearchQueryProductScrollListener shows it again once the first
     * visible position reaches 6.
     */
    @Override
    public void run() {
        activity.hideBackTop(activity.backTopButton);
    }
    
}
