/*
 * Forwards a tap on a shop row to the adapter's ShopListener as onItemRemoved with the row's
 * position, and does nothing when no listener is set.
 */
package com.fenvolin.haidai.adapter;

import android.view.View;

class ShopItemClickListener implements android.view.View.OnClickListener {
    final ShopAdapter adapter;
    final int position;

    ShopItemClickListener(ShopAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemRemoved(position);
        }
    }
}
