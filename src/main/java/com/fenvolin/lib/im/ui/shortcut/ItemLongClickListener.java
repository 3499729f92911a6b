/*
 * Opens the delete confirmation for a long-pressed row after removing the header offset from the
 * position.
 */
package com.fenvolin.lib.im.ui.shortcut;

import android.view.View;
import android.widget.AdapterView;

class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final ShortCutMessageListActivity activity;

    ItemLongClickListener(ShortCutMessageListActivity activity) {
        this.activity = activity;
    }

    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        position -= activity.listView.getHeaderViewsCount();
        activity.confirmDelete(position);
        // Returning true consumes the long press, so no ordinary item click follows it.
        return true;
    }
}
