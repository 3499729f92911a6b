/*
 * Dismiss listener of showNormalDialog that sets the activity window alpha back to 1 after the 0.7
 * dimming; it runs for both the cancel and confirm paths.
 */
package com.jalnelix.live.push.func.share;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.PopupWindow;

final class NormalDialogAlphaResetListener implements PopupWindow.OnDismissListener {

    final Activity activity;

    NormalDialogAlphaResetListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        // 恢复窗口背景
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 1f;
        activity.getWindow().setAttributes(params);
    }
}
