package com.fenvolin.haidai.activity;

import android.widget.AbsListView;

import com.android.internal.util.Predicate;

class SaleListScrollListener implements AbsListView.OnScrollListener {
    final SaleListActivity activity;

    // Never runs; only keeps a reference to Predicate in this class.
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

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
        // The back-to-top button hides while item 0 to 5 is first visible and shows from item 6
        // on. This runs on every scroll callback, not only when crossing that point.
        if (this.activity.lastScrollPos < 6) {
            this.activity.fadeOut(this.activity.backTopButton);
        } else {
            this.activity.fadeIn(this.activity.backTopButton);
        }
    }
}
