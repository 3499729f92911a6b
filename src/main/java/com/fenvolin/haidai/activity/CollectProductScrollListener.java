/*
 * Stores the list's first visible row in the activity and toggles the back button: hidden while
 * that index is below 6, shown from 6 on.
 */
package com.fenvolin.haidai.activity;

import android.widget.AbsListView;

/**
 * 对收藏的商品的滑动做监听 显示顶部
 * @see CollectProductActivity
 */
class CollectProductScrollListener implements AbsListView.OnScrollListener {

    final CollectProductActivity activity;

    CollectProductScrollListener(CollectProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        activity.firstVisibleItem = firstVisibleItem;
        // Runs on every scroll callback. For example, a firstVisibleItem of 5 hides the button and
        // 6 shows it.
        if (activity.firstVisibleItem < 6) {
            activity.hideView(activity.backButton);
        } else {
            activity.showView(activity.backButton);
        }
    }

}
