/*
 * A Runnable that, when run, hides the back-to-top view of SearchQueryShopResultsActivity through
 * hideBackTop.
 */
package com.fenvolin.haidai.activity;

class SearchQueryShopRefreshRunnable implements Runnable{
    final SearchQueryShopResultsActivity activity;

    SearchQueryShopRefreshRunnable(SearchQueryShopResultsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        activity.hideBackTop(activity.backTopView);
    }
    
}
