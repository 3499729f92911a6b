/*
 * Tracks how far the category list has scrolled and toggles the back-to-top button: it is shown
 * once the first visible row index reaches 6 and hidden below that.
 */
package com.fenvolin.haidai.activity;

import android.widget.AbsListView;

class CategoryScrollListener implements AbsListView.OnScrollListener {
    final ShopCategorySearchActivity activity;

    CategoryScrollListener(ShopCategorySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        // Saved on every scroll event; e.g. a first visible row of 7 shows the button, 5 hides it.
        activity.scrollOffset = firstVisibleItem;
        if (activity.scrollOffset < 6) {
            activity.hideBackTop(activity.backTopButton);
        } else {
            activity.showBackTop(activity.backTopButton);
        }
    }
}
