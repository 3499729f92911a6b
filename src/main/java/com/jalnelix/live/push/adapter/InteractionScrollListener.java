package com.jalnelix.live.push.adapter;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.cq;

class InteractionScrollListener extends cq {


   final InteractionAdapter adapter;

   InteractionScrollListener(InteractionAdapter adapter){
      this.adapter = adapter;
   }

    @Override
    public void a(RecyclerView recyclerView, int newState) {
        super.a(recyclerView, newState);

        // Any state change, idle included, sets scrolling; only the delayed task clears it.
        adapter.scrolling = true;
        if(newState == RecyclerView.SCROLL_STATE_IDLE){
            adapter.scheduleScrollToBottom();
        }
    }
}
