/*
 * UI-thread step that adds a loaded batch of history messages to the fragment's loader, redraws
 * the list and selects its last row.
 */
package com.fenvolin.lib.im.ui;

import java.util.List;

class HistoryAppendRunnable implements Runnable
{
    final HistoryLoadCallback parent;
    final List messages;

    HistoryAppendRunnable(HistoryLoadCallback parent, List messages){
        this.parent = parent;
        this.messages = messages;
    }

    @Override
    public void run() {
        parent.fragment.messageLoader.addMessages(messages);
        if (parent.fragment.adapter != null) {
            parent.fragment.adapter.notifyDataSetChanged();
            parent.fragment.listView.setSelection(parent.fragment.adapter.getCount());
        }
        // A batch under 20 messages clears hasMore, so the scroll listener stops asking for older
        // history.
        if (messages.size() < 20) {
            parent.fragment.hasMore = false;
        }
    }
}
