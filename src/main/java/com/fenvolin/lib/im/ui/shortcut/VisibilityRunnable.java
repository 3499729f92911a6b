/*
 * Shows or hides the list activity's loading container, using GONE rather than INVISIBLE so the
 * hidden container takes no layout space.
 */
package com.fenvolin.lib.im.ui.shortcut;

import android.view.View;

class VisibilityRunnable implements Runnable {
    final ShortCutMessageListActivity activity;
    final boolean visible;

    VisibilityRunnable(ShortCutMessageListActivity activity, boolean visible) {
        this.activity = activity;
        this.visible = visible;
    }

    public void run() {
        activity.loadingContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
