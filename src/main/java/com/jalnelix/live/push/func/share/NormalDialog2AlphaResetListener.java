/*
 * Dismiss listener of showNormalDialogWithWindow: sets the activity window back to full opacity
 * after the 0.7 dimming, on every dismiss whatever closed the popup.
 */
package com.jalnelix.live.push.func.share;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.PopupWindow;

final class NormalDialog2AlphaResetListener implements PopupWindow.OnDismissListener {
    final Activity activity;

    NormalDialog2AlphaResetListener(Activity activity) {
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
