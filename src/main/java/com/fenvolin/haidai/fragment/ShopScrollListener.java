/*
 * Scroll listener for the shop list. On each scroll it copies the first visible row index to the
 * fragment and hides the back-to-top button below row 6, showing it from row 6 on.
 */
package com.fenvolin.haidai.fragment;

import android.widget.AbsListView;

class ShopScrollListener implements AbsListView.OnScrollListener {
    final SearchResultShopFragment fragment;

    ShopScrollListener(SearchResultShopFragment fragment1) {
        fragment = fragment1;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        fragment.firstVisibleItem = firstVisibleItem;
        // Example: firstVisibleItem 5 hides the button and 6 shows it.
        if (fragment.firstVisibleItem < 6) {
            fragment.hideBackTop(fragment.backTopButton);
            return;
        } else {
            fragment.showBackTop(fragment.backTopButton);
            return;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView abslistview, int i) {
    }
}
