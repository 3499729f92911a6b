package com.fenvolin.haidai.fragment;

import android.widget.AbsListView;

/**
 * Scroll listener of the class menu. Nothing on the screen follows the menu's scrolling: the
 * highlight and the grids change on a click (DiscoverCategoryItemClickListener) alone.
 */
class ClassListScrollListener implements AbsListView.OnScrollListener {
    final DiscoverCategoryFragment fragment;

    ClassListScrollListener(DiscoverCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
