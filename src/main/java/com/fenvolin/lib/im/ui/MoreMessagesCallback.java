/*
 * Receives the result of MessageScrollListener's history request. A loaded list goes with this
 * callback to ScrollAndHideRunnable through UiExecutor, while a failure clears autoScroll, which
 * stops MessageScrollListener from requesting more.
 */
package com.fenvolin.lib.im.ui;

import com.fenvolin.lib.im.IMMessage;
import com.fenvolin.lib.im.MessageLoadCallback;
import com.fenvolin.lib.im.report.util.UiExecutor;

import java.util.List;

class MoreMessagesCallback implements MessageLoadCallback {
    final MessageScrollListener parent;

    MoreMessagesCallback(MessageScrollListener parent) {
        this.parent = parent;
    }

    @Override
    public void onMessagesLoaded(List<IMMessage> messageList) {
        UiExecutor.execute(new ScrollAndHideRunnable(this, messageList));
    }

    @Override
    public void onLoadFailed() {
        parent.fragment.autoScroll = false;
    }
}
