/*
 * Stores the brand list's first visible row in sortIndex on every scroll callback. The back-to-top
 * button is shown through showView when that row is 6 or more and hidden through hideView below 6.
 */
package com.fenvolin.haidai.activity;

import android.widget.AbsListView;

class SearchBrandScrollListener implements AbsListView.OnScrollListener {
    final SearchBrandActivity activity;

    SearchBrandScrollListener(SearchBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        this.activity.sortIndex = firstVisibleItem;
        // For example, row 5 hides the button and row 6 shows it.
        if (this.activity.sortIndex < 6) {
            this.activity.hideView(this.activity.backTopButton);
        } else {
            this.activity.showView(this.activity.backTopButton);
        }
    }
}
