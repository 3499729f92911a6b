/*
 * Stores the category product list's first visible row in selectedPosition on every scroll
 * callback. The back-to-top button is shown through showBackTop when that row is 6 or more and
 * hidden through hideBackTop below 6.
 */
package com.fenvolin.haidai.activity;

import android.widget.AbsListView;

class SearchCategoryScrollListener implements AbsListView.OnScrollListener {
    final SearchCategoryProductActivity activity;

    SearchCategoryScrollListener(SearchCategoryProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        this.activity.selectedPosition = firstVisibleItem;
        // For example, row 5 hides the button and row 6 shows it.
        if (this.activity.selectedPosition < 6) {
            this.activity.hideBackTop(this.activity.backTopButton);
        } else {
            this.activity.showBackTop(this.activity.backTopButton);
        }
    }
}
