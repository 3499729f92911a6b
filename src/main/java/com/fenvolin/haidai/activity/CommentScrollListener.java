/*
 * Tracks the comment list's first visible row in the screen's scrollState field and hides the
 * back-to-top button while the list is near its top. CommentTouchListener reads the same field to
 * decide when to show the button.
 */
package com.fenvolin.haidai.activity;

import android.widget.AbsListView;

class CommentScrollListener implements AbsListView.OnScrollListener {
    final ProductCommentActivity activity;

    CommentScrollListener(ProductCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.activity.scrollState = firstVisibleItem;
        // For example, first visible row 3 hides the button, and row 6 leaves it as it is.
        if(this.activity.scrollState < 6) {
            this.activity.hideBackTop(this.activity.backTopButton);
        }

    }
}
