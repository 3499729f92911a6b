/*
 * Scroll listener that pages in older chat history when the list settles. It reads hasMore and
 * sets loadingMore on ChatHistoryFragment, and LoadMoreUpdateRunnable clears loadingMore
 * afterwards, so one load runs at a time.
 */
package com.fenvolin.lib.im.ui;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.qualator.framework.annotation.Export;

@Export
class HistoryScrollListener implements OnScrollListener
{
    final ChatHistoryFragment fragment;

    HistoryScrollListener(ChatHistoryFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Acts only once scrolling stops, a loader exists and the conversation id is not 100.
        if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
                && fragment.messageLoader != null
                && 100L != fragment.conversation.mId) {
            // 到最上面，同时有更多消息，同时没在加载更多消息
            if (view.getFirstVisiblePosition() == 0 && fragment.hasMore
                    && !fragment.loadingMore) {
                fragment.logger.info("start to load more chat message");
                // Set before loadMore so another idle event during the request starts no second
                // load.
                fragment.loadingMore = true;
                fragment.loadingView.setVisibility(View.VISIBLE);
                fragment.messageLoader.loadMore(new LoadMoreCallback(this));
            }
        }
    }
}
