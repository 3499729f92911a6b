/*
 * UI-thread end of a load-more request that redraws the history list when messages arrived.
 */
package com.fenvolin.lib.im.ui;

import android.view.View;

import java.util.List;

class LoadMoreUpdateRunnable implements Runnable
{
    final LoadMoreCallback parent;
    final List messages;

    LoadMoreUpdateRunnable(LoadMoreCallback parent, List messages){
        this.parent = parent;
        this.messages = messages;
    }

    @Override
    public void run() {
        if (messages != null && messages.size() > 0) {
            if(parent.parent.fragment.adapter != null){
                parent.parent.fragment.adapter.notifyDataSetChanged();
            }
            // Selects the row whose index equals the batch size; e.g. after 20 messages the list
            // moves to row 20.
            parent.parent.fragment.listView.setSelection(messages.size());
        }
        // Runs even when nothing arrived, so the loading view is hidden and the next scroll can
        // load again.
        parent.parent.fragment.loadingView.setVisibility(View.GONE);
        parent.parent.fragment.loadingMore = false;
    }
}
