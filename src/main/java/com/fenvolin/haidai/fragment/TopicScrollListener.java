/*
 * Scroll listener for the topic list. On each scroll it copies the first visible row index to the
 * fragment and hides the back button below row 6, showing it from row 6 on.
 */
package com.fenvolin.haidai.fragment;

import android.widget.AbsListView;

class TopicScrollListener implements AbsListView.OnScrollListener {
    final SearchResultTopicFragment fragment;

    TopicScrollListener(SearchResultTopicFragment fragment1) {
        fragment = fragment1;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        fragment.firstVisibleItem = firstVisibleItem;
        // Example: firstVisibleItem 5 hides the button and 6 shows it.
        if (fragment.firstVisibleItem < 6) {
            fragment.hideBackButton(fragment.backButton);
            return;
        } else {
            fragment.showBackButton(fragment.backButton);
            return;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView abslistview, int i) {
    }
}
