/*
 * Receives an older page of chat messages. A null result or one under 20 messages clears hasMore
 * on the calling thread; the UI step is posted even then, because it hides the loading view and
 * clears loadingMore.
 */
package com.fenvolin.lib.im.ui;

import com.fenvolin.lib.im.IMMessage;
import com.fenvolin.lib.im.MessageLoadCallback;
import com.fenvolin.lib.im.report.util.UiExecutor;

import java.util.List;

class LoadMoreCallback implements MessageLoadCallback
{
    final HistoryScrollListener parent;

    LoadMoreCallback(HistoryScrollListener parent){
        this.parent = parent;
    }

    @Override
    public void onMessagesLoaded(List<IMMessage> result) {
        if (result == null || result.size() < 20) {
            parent.fragment.hasMore = false;
            parent.fragment.logger.debug("There is no more data");
        }

        UiExecutor.execute(new LoadMoreUpdateRunnable(this, result));
    }

    @Override
    public void onLoadFailed() {
    }

}
