package com.fenvolin.haidai.activity;

import com.android.internal.util.Predicate;

class SearchCategoryProductRefreshRunnable implements Runnable{
    final SearchCategoryProductActivity activity;

    // Never prints; keeps a load-time reference to Predicate
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    SearchCategoryProductRefreshRunnable(SearchCategoryProductActivity activity) {
        this.activity = activity;
    }
    
    /**
     * Only hides backTopButton. List, filter and selection state are left as they are.
     */
    @Override
    public void run() {
        activity.hideBackTop(activity.backTopButton);
    }
    
}
