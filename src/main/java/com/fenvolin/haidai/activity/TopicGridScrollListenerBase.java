/*
 * Turns raw scroll events into one of four hooks, checked in order: top, bottom, scroll up, scroll
 * down. Top wins when the list cannot scroll either way. A zero dy away from both edges calls
 * nothing. onScrolled is final, so subclasses override only the hooks.
 */
package com.fenvolin.haidai.activity;

import android.support.v7.widget.RecyclerView;

public abstract class TopicGridScrollListenerBase extends RecyclerView.OnScrollListener {
    public TopicGridScrollListenerBase(DynamicTopicGridActivity activity) {
    	this.activity = activity;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (!recyclerView.canScrollVertically(-1)) {
            onScrolledToTop();
        } else if (!recyclerView.canScrollVertically(1)) {
            onScrolledToBottom();
        } else if (dy < 0) {
            onScrollUp();
        } else if (dy > 0) {
            onScrollDown();
        }
    }

    public void onScrolledToBottom() {}
    public void onScrollUp() {}
    public void onScrollDown() {}
    public void onScrolledToTop() {}

    final DynamicTopicGridActivity activity;
}
