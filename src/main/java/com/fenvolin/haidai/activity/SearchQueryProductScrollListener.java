/*
 * Shows or hides the back-to-top button of SearchQueryProductResultsActivity as the result list
 * scrolls, based on the index of the first visible row.
 */
package com.fenvolin.haidai.activity;

import android.widget.AbsListView;

class SearchQueryProductScrollListener implements AbsListView.OnScrollListener{

    final SearchQueryProductResultsActivity activity;

    SearchQueryProductScrollListener(SearchQueryProductResultsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        
        activity.sortSelection = firstVisibleItem;
        // Rows 0 to 5 hide the button. With firstVisibleItem 6 or more, for example 6, it shows.
        if (activity.sortSelection < 6){
            activity.hideBackTop(activity.backTopButton);
        }else{
            activity.showBackTop(activity.backTopButton);
        }
    }
    
}
