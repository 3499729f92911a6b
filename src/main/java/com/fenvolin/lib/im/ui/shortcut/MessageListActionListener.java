/*
 * Connects the adapter's row controls to the list activity: edit calls editMessage for the row,
 * and delete shows the delete confirmation first.
 */
package com.fenvolin.lib.im.ui.shortcut;

import android.view.View;

class MessageListActionListener implements ItemActionListener {
    final ShortCutMessageListActivity activity;

    MessageListActionListener(ShortCutMessageListActivity activity) {
        this.activity = activity;
    }

    public void onEditClick(View v, int position) {
        activity.editMessage(position);
    }

    public void onDeleteClick(View v, int position) {
        activity.confirmDelete(position);
    }
}
