/*
 * Posted by showShareSheet; shows the popup against the activity's decor view at the bottom edge
 * with zero offsets once the UI queue reaches it.
 */
package com.jalnelix.live.push.func.share;

import android.app.Activity;
import android.view.Gravity;
import android.widget.PopupWindow;

final class ShowBottomTask implements Runnable {

    final PopupWindow popup;

    final Activity activity;

    ShowBottomTask(PopupWindow popup, Activity activity) {
        this.popup = popup;
        this.activity = activity;
    }

    @Override
    public void run() {
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
