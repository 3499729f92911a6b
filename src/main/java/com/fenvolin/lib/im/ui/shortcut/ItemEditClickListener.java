/*
 * Sends a tap on a row's edit control to onEditClick with the row's bound position when the
 * adapter has an item action listener; otherwise nothing happens.
 */
package com.fenvolin.lib.im.ui.shortcut;

import android.view.View;

class ItemEditClickListener implements View.OnClickListener {
    final MessageAdapter adapter;
    final int position;

    ItemEditClickListener(MessageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View v) {
        if (adapter.itemActionListener != null) {
            adapter.itemActionListener.onEditClick(v, position);
        }
    }
}
