package com.fenvolin.haidai.fragment;

import android.widget.AbsListView;

/**
 * Keeps LiveListFragment's scroll position equal to the list's first visible row and shows or
 * hides the back-to-top button from it.
 */
class LiveScrollListener implements AbsListView.OnScrollListener {
    final LiveListFragment fragment;

    LiveScrollListener(LiveListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        fragment.scrollPosition = firstVisibleItem;
        if (fragment.scrollPosition < 4) {
            fragment.hideBackTop(fragment.backTopView);
        } else {
            fragment.showBackTop(fragment.backTopView);
        }
    }
}
