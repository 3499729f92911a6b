/*
 * Watches scrolling of the focus feed list to close the comment input and to toggle the
 * back-to-top button.
 */
package com.fenvolin.haidai.fragment;

import android.widget.AbsListView;

class DynamicFocusScrollListener implements AbsListView.OnScrollListener {
    final DynamicFocusFragment dynamicFocusFragment;

    DynamicFocusScrollListener(DynamicFocusFragment param) {
        dynamicFocusFragment = param;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Any change of scroll state, including the start of a drag, closes an open comment input.
        if (dynamicFocusFragment.commentInputShown) {
            // 隐藏评论输入框
            dynamicFocusFragment.hideCommentInput();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        dynamicFocusFragment.scrollOffset = firstVisibleItem;
        // The button appears once the row at index 4 is the first visible one; at index 3 it is
        // hidden.
        if (dynamicFocusFragment.scrollOffset < 4) {
            dynamicFocusFragment.hideTip(dynamicFocusFragment.backTopButton);
        } else {
            dynamicFocusFragment.showTip(dynamicFocusFragment.backTopButton);
        }
        if (dynamicFocusFragment.dynamicAdapter != null) {
            // hasMore is set to true on every scroll callback, not only near the end of the list.
            dynamicFocusFragment.dynamicAdapter.setHasMore(true);
        }
    }
}
