/*
 * Reacts to list scrolling. The back-to-top button is shown once the first visible row index
 * reaches 4 and hidden below that. The adapter's has-more flag is set on every scroll callback,
 * and an open comment input closes whenever the scroll state changes.
 */
package com.fenvolin.haidai.fragment;

import android.widget.AbsListView;

class DynamicSelectScrollListener implements AbsListView.OnScrollListener {

    final DynamicSelectFragment fragment;

    DynamicSelectScrollListener(DynamicSelectFragment parent) {
        fragment = parent;
    }

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

        fragment.scrollState = firstVisibleItem;
        // Example: first visible item 3 hides the button, and 4 shows it.
        if (fragment.scrollState < 4) {
            fragment.hideTopButton(fragment.topButton);
        } else {
            fragment.showTopButton(fragment.topButton);
        }

        if (fragment.dynamicAdapter != null) {
            fragment.dynamicAdapter.setHasMore(true);
        }

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
        if(fragment.commentInputShown){
            fragment.hideCommentInput();
        }
	}

}
