/*
 * Forwards any click on the view it is attached to into the edit activity's sendMessage call.
 */
package com.fenvolin.lib.im.ui.shortcut;

import android.view.View;

class EditActivityClickListener implements View.OnClickListener {
    final ShortCutMessageEditActivity activity;

    EditActivityClickListener(ShortCutMessageEditActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.sendMessage();
    }
}
