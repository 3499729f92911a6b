/*
 * Dismiss listener that restores the activity window to full opacity by setting its alpha to 1
 * whenever the popup is dismissed.
 */
package com.jalnelix.live.push.func.share;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.PopupWindow;

final class WindowAlphaResetListener implements PopupWindow.OnDismissListener {
    final Activity activity;

    WindowAlphaResetListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1f;
        activity.getWindow().setAttributes(lp);
    }
}
