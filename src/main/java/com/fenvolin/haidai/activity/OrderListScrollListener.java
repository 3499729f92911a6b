/*
 * Records the first visible row as the order list scrolls and hides the back-to-top view near the
 * top. The recorded scrollPosition is what the touch listener checks before showing that view.
 */
package com.fenvolin.haidai.activity;

import android.widget.AbsListView;

class OrderListScrollListener implements AbsListView.OnScrollListener {

    final ProductOrderRecordActivity activity;

    OrderListScrollListener(ProductOrderRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {}

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        activity.scrollPosition = firstVisibleItem;
        // At rows 0 to 5 the view is hidden; at row 6 and beyond it is left as it is.
        if (activity.scrollPosition < 6) {
            activity.hideView(activity.backTopView);
        }
    }
}
