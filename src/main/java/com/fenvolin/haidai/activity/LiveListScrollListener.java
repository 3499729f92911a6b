/*
 * Keeps the live list's back-to-top button in step with scrolling. Each scroll callback stores the
 * first visible row index in the activity's shared lastScrollY, then shows or hides the button
 * from that value.
 */
package com.fenvolin.haidai.activity;

import android.widget.AbsListView;

/**
 * Shows the back-to-top button once the list has scrolled past its first six rows.
 */
class LiveListScrollListener implements AbsListView.OnScrollListener {
    final LiveListActivity activity;

    LiveListScrollListener(LiveListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // lastScrollY holds a row index, not pixels. For example, firstVisibleItem 7 shows the
        // button and 5 hides it.
        activity.lastScrollY = firstVisibleItem;
        if (activity.lastScrollY < 6) {
            activity.hideView(activity.backToTopView);
        } else {
            activity.showView(activity.backToTopView);
        }
    }
}
