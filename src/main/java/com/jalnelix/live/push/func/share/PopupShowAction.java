/*
 * Runnable that, when run, shows its popup at the centre of the activity window's decor view with
 * zero x and y offset.
 */
package com.jalnelix.live.push.func.share;

import android.app.Activity;
import android.view.Gravity;
import android.widget.PopupWindow;

final class PopupShowAction implements Runnable {
    final PopupWindow popup;
    final Activity activity;

    PopupShowAction(PopupWindow popup, Activity activity) {
        this.popup = popup;
        this.activity = activity;
    }

    @Override
    public void run() {
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }
}
