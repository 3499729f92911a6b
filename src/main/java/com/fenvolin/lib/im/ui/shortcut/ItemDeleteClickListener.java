/*
 * Sends a tap on a row's delete control to the adapter's item action listener, with the position
 * bound when the row was drawn; if no listener is set, the tap is ignored.
 */
package com.fenvolin.lib.im.ui.shortcut;

import android.view.View;

class ItemDeleteClickListener implements View.OnClickListener {
    final MessageAdapter adapter;
    final int position;

    ItemDeleteClickListener(MessageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View v) {
        if (adapter.itemActionListener != null) {
            adapter.itemActionListener.onDeleteClick(v, position);
        }
    }
}
