/*
 * A Runnable that, when run, hides the back-to-top button of SearchCategoryProductActivity through
 * hideBackTop.
 */
package com.fenvolin.haidai.activity;

class SearchCategoryProductRefreshRunnable implements Runnable{
    final SearchCategoryProductActivity activity;

    SearchCategoryProductRefreshRunnable(SearchCategoryProductActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        activity.hideBackTop(activity.backTopButton);
    }
    
}
