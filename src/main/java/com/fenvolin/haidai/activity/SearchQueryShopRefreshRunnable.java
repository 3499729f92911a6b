package com.fenvolin.haidai.activity;

import com.android.internal.util.Predicate;

class SearchQueryShopRefreshRunnable implements Runnable{
    final SearchQueryShopResultsActivity activity;

    // Never prints; keeps a load-time reference to Predicate
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    SearchQueryShopRefreshRunnable(SearchQueryShopResultsActivity activity) {
        this.activity = activity;
    }
    
    /**
     * Only hides backTopView. SearchQueryShopScrollListener shows it again once the first visible
     * position reaches 6.
     */
    @Override
    public void run() {
        activity.hideBackTop(activity.backTopView);
    }
    
}
