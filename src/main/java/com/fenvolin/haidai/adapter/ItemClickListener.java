/*
 * Forwards a tap on a whole shop row to the listener's onItemClick2, together with the position
 * set when getView bound the row. Without a listener the tap does nothing.
 */
package com.fenvolin.haidai.adapter;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final int position;
    final SearchShopAdapter adapter;

    ItemClickListener(SearchShopAdapter adapter, int position) {
        this.adapter = adapter;
        // Each bind creates a new listener, so a recycled row always reports its current position.
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemClick2(position);
        }
    }
}
