/*
 * Passes a click on the manage control to the list activity's manageMessage.
 */
package com.fenvolin.lib.im.ui.shortcut;

import android.view.View;

class ManageClickListener implements View.OnClickListener {
    final ShortCutMessageListActivity activity;

    ManageClickListener(ShortCutMessageListActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.manageMessage();
    }
}
