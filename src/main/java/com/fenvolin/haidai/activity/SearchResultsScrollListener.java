/*
 * Tracks the first visible row of the product search results on the activity and toggles the
 * back-to-top control from it.
 */
package com.fenvolin.haidai.activity;

import android.widget.AbsListView;

class SearchResultsScrollListener implements AbsListView.OnScrollListener {
    final ShopInnerSearchQueryProductResultsActivity activity;

    SearchResultsScrollListener(ShopInnerSearchQueryProductResultsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The threshold is six rows: a first visible item of 5 hides the control, and 6 or more
        // shows it. The method runs on every scroll callback, so the control is re-hidden or
        // re-shown repeatedly.
        activity.firstVisibleItem = firstVisibleItem;
        if (activity.firstVisibleItem < 6) {
            activity.hideBackTop(activity.backTopView);
        } else {
            activity.showBackTop(activity.backTopView);
        }
    }

}
