/*
 * Tracks topic-list scrolling. Each onScroll stores the first visible position in pendingIndex and
 * shows the bottom view from position 6 on, hiding it below that. Example: first visible item 5
 * hides the view, and 6 shows it.
 */
package com.fenvolin.haidai.activity;

import android.widget.AbsListView;

class TopicListScrollListener implements AbsListView.OnScrollListener {
    final TopicListActivity activity;

    TopicListScrollListener(TopicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int i) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        activity.pendingIndex = firstVisibleItem;
        if (activity.pendingIndex < 6) {
            activity.hideView(activity.mBottomView);
        } else {
            activity.showView(activity.mBottomView);
        }
    }
}
