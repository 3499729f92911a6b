/*
 * When a BaseDialog is dismissed, resets its window's dim amount to 1.0, the fully darkened end of
 * the platform's 0 to 1 range.
 */
package com.jalnelix.live.base.tools;

import android.content.DialogInterface;
import android.view.Window;
import android.view.WindowManager;

class DialogDimRestorer implements DialogInterface.OnDismissListener {

    final BaseDialog dialog;

    DialogDimRestorer(BaseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Uses the stored dialog rather than the callback argument; a dialog without a window is
        // skipped.
        Window window = this.dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = 1.0f;
            window.setAttributes(params);
        }
    }
}
