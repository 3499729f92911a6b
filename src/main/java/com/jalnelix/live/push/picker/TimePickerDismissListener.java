/*
 * Dismiss handler for the time dialog that sets the window dim amount to 1.0 on every close,
 * whether from cancel, confirm or the back key.
 */
package com.jalnelix.live.push.picker;

import android.content.DialogInterface;
import android.view.Window;
import android.view.WindowManager;

class TimePickerDismissListener implements DialogInterface.OnDismissListener {
    final TimePickerDialog dialog;

    TimePickerDismissListener(TimePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        Window window = dialog.getWindow();
        // Skipped when the dialog has no window.
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.dimAmount = 1.0F;
            window.setAttributes(layoutParams);
        }
    }
}
