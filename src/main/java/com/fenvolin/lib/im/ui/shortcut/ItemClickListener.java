/*
 * Turns a list tap into selection of the matching message.
 */
package com.fenvolin.lib.im.ui.shortcut;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final ShortCutMessageListActivity activity;

    ItemClickListener(ShortCutMessageListActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // Header rows shift positions. With one header, a tap at position 3 maps to message index
        // 2, and a tap on the header gives -1, which the range check drops.
        position -= activity.listView.getHeaderViewsCount();
        if (position >= 0 && position < activity.messages.size()) {
            activity.selectMessage(activity.messages.get(position));
        }
    }
}
