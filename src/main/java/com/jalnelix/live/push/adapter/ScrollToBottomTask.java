/*
 * Runs on the main thread after the adapter's delay, clearing scrolling so new messages
 * auto-scroll again, and jumps to the last row.
 */
package com.jalnelix.live.push.adapter;

class ScrollToBottomTask implements Runnable {

    final InteractionAdapter adapter;

    ScrollToBottomTask(InteractionAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.scrolling = false;
        adapter.recyclerView.scrollToPosition(adapter.interactions.size() - 1);
    }
}
