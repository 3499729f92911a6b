/*
 * Loads older messages, 20 at a time, when the list comes to rest on its first row, and shows the
 * header view for the load.
 */
package com.fenvolin.lib.im.ui;

import android.view.View;
import android.widget.AbsListView;

import com.qualator.framework.annotation.Export;

@Export
class MessageScrollListener implements AbsListView.OnScrollListener {
    final ChatFragment fragment;

    MessageScrollListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 加载更多
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && fragment.conversation != null
                && 100L != fragment.contact.mId) {
            // 此处是往listview的首行添加数据
            int firstIndex = view.getFirstVisiblePosition();
            // Three guards apply: the first visible position is 0, autoScroll is still true
            // (MoreMessagesCallback clears it after a failed load, which ends further attempts),
            // and recording is false.
            if (firstIndex == 0 && fragment.autoScroll && !fragment.recording) {
                fragment.logger.info("start to load more chat message");
                // This flag is set before the request so that later idle events at the top cannot
                // start a second load while it stays true.
                fragment.recording = true;
                // Scroll-to-bottom is turned off before loadHistory, so the conversation already
                // has it off when the older page is handled.
                fragment.conversation.setScrollToBottom(false);
                if (fragment.listHeaderView != null) {
                    fragment.listHeaderView.setVisibility(View.VISIBLE);
                }
                // Requests 20 earlier messages with false as the last argument; the result goes to
                // MoreMessagesCallback.
                fragment.conversation.loadHistory(new MoreMessagesCallback(this),
                        20, false);
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
    }
}
