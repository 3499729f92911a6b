/*
 * Stores the sale list's first visible row in lastScrollPos on every scroll callback. The
 * back-to-top button fades in once that row is 6 or more and fades out below 6.
 */
package com.fenvolin.haidai.activity;

import android.widget.AbsListView;

class SaleListScrollListener implements AbsListView.OnScrollListener {
    final SaleListActivity activity;

    SaleListScrollListener(SaleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        this.activity.lastScrollPos = firstVisibleItem;
        // For example, a first visible row of 5 fades the button out and a row of 6 fades it in.
        if (this.activity.lastScrollPos < 6) {
            this.activity.fadeOut(this.activity.backTopButton);
        } else {
            this.activity.fadeIn(this.activity.backTopButton);
        }
    }
}
