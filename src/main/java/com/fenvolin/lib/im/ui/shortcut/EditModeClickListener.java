/*
 * Starts creating a new message on click, but only once the list activity's firstLoad flag is
 * true; otherwise the click is ignored.
 */
package com.fenvolin.lib.im.ui.shortcut;

import android.view.View;

class EditModeClickListener implements View.OnClickListener {
    final ShortCutMessageListActivity activity;

    EditModeClickListener(ShortCutMessageListActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if (activity.firstLoad) {
            activity.startCreateMessage();
        }
    }
}
