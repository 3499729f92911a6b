/*
 * Receives a page of history for one peer. A result with a nonzero lastMsgId and some messages is
 * handed to HistoryAppendRunnable on the UI executor; a null result or a zero lastMsgId instead
 * marks the fragment as having no more history and redraws it.
 */
package com.fenvolin.lib.im.ui;

import com.fenvolin.lib.im.handler.HistoryMessageHandler;
import com.fenvolin.lib.im.handler.HistoryMessageResult;
import com.fenvolin.lib.im.report.util.UiExecutor;

import java.util.List;

class HistoryLoadCallback extends HistoryMessageHandler {

    final ChatHistoryFragment fragment;
    final long peerId;

    HistoryLoadCallback(ChatHistoryFragment fragment, long peerId){
        this.fragment = fragment;
        this.peerId = peerId;
    }

    @Override
    public void onError(int code, String errorMsg) {
    }

    @Override
    public void handleHistory(HistoryMessageResult result) {
        if (result != null && result.lastMsgId != 0) {
            List messages = result.messages;
            // A nonzero lastMsgId with a null or empty list changes nothing; hasMore keeps its
            // value.
            if (messages != null && messages.size() > 0) {
                logger.debug("receive history message from " + peerId + ",size:" + messages.size());
                UiExecutor.execute(new HistoryAppendRunnable(this, messages));
            }
        } else {
            fragment.hasMore = false;
            fragment.refreshView();
        }
    }
}
