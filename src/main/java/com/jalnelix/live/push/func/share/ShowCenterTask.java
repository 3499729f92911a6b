/*
 * Posted by showNormalDialog; shows the popup centred over the activity's decor view with zero
 * offsets once the UI queue reaches it.
 */
package com.jalnelix.live.push.func.share;

import android.app.Activity;
import android.view.Gravity;
import android.widget.PopupWindow;

final class ShowCenterTask implements Runnable {

    final PopupWindow popup;

    final Activity activity;

    ShowCenterTask(PopupWindow popup, Activity activity) {
        this.popup = popup;
        this.activity = activity;
    }

    @Override
    public void run() {
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }
}
