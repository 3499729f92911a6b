/*
 * Completion listener for loading recent contacts. It keeps load-more matched to whether roaming
 * data remains, and when the fragment needs a scroll it clears pendingRefresh and sends message 1
 * to the fragment's handler.
 */
package com.fenvolin.lib.im.ui;

import com.fenvolin.lib.im.CompletionListener;
import com.fenvolin.lib.im.ConversationManager;

class RecentContactDataListener implements CompletionListener {
    final RecentContactFragment fragment;

    RecentContactDataListener(RecentContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete() {
        // Load-more follows the roaming data on every completion, before the scroll check.
        this.fragment.listView.setPullLoadEnable(ConversationManager.getInstance().hasRoamingData());
        if (this.fragment.needsScroll) {
            // pendingRefresh is the flag that RecentContactScrollToBottom sets, and it is cleared
            // here before the handler message goes out.
            this.fragment.pendingRefresh = false;
            this.fragment.handler.sendEmptyMessage(1);
        }
    }
}
