/*
 * A Runnable that, when run, hides the back-to-top button of SearchQueryProductResultsActivity
 * through hideBackTop.
 */
package com.fenvolin.haidai.activity;

class SearchQueryProductRefreshRunnable implements Runnable{
    final SearchQueryProductResultsActivity activity;

    SearchQueryProductRefreshRunnable(SearchQueryProductResultsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        activity.hideBackTop(activity.backTopButton);
    }
    
}
