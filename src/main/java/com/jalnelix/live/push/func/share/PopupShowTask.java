/*
 * Runnable that shows its popup centred over the activity's decor view, with no x or y offset,
 * each time it runs.
 */
package com.jalnelix.live.push.func.share;

import android.app.Activity;
import android.view.Gravity;
import android.widget.PopupWindow;

final class PopupShowTask implements Runnable {
    final PopupWindow popup;
    final Activity activity;

    PopupShowTask(PopupWindow popup, Activity activity) {
        this.popup = popup;
        this.activity = activity;
    }

    @Override
    public void run() {
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }
}
