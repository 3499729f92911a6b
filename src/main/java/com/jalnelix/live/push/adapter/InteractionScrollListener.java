/*
 * Marks the adapter as scrolling on every scroll state change and, once the list goes idle, asks
 * it to scroll back to the newest row two seconds later.
 */
package com.jalnelix.live.push.adapter;

import android.support.v7.widget.RecyclerView;

class InteractionScrollListener extends RecyclerView.OnScrollListener {


   final InteractionAdapter adapter;

   InteractionScrollListener(InteractionAdapter adapter){
      this.adapter = adapter;
   }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        adapter.scrolling = true;
        if(newState == RecyclerView.SCROLL_STATE_IDLE){
            adapter.scheduleScrollToBottom();
        }
    }
}
