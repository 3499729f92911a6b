/*
 * Dismiss listener that sets the activity window's alpha back to 1, fully opaque. Any dimming
 * applied to the window is undone when the popup closes.
 */
package com.jalnelix.live.push.func.share;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.PopupWindow;

final class WindowAlphaResetAction implements PopupWindow.OnDismissListener {
    final Activity activity;

    WindowAlphaResetAction(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1f;
        activity.getWindow().setAttributes(lp);
    }
}
