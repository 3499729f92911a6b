/*
 * Shows or hides the back-to-top view of SearchQueryShopResultsActivity as the shop list scrolls.
 * It first stores the first visible row index on the activity.
 */
package com.fenvolin.haidai.activity;

import android.widget.AbsListView;

class SearchQueryShopScrollListener implements AbsListView.OnScrollListener{

    final SearchQueryShopResultsActivity activity;

    SearchQueryShopScrollListener(SearchQueryShopResultsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        
        activity.firstVisibleItem = firstVisibleItem;
        // Rows 0 to 5 hide the view. From firstVisibleItem 6, for example, it shows.
        if (activity.firstVisibleItem < 6){
            activity.hideBackTop(activity.backTopView);
        }else{
            activity.showBackTop(activity.backTopView);
        }
    }
    
}
