/*
 * Runs on every dismissal of the date dialog, whether from cancel, confirm or the back key, and
 * sets the window dim amount to 1.0.
 */
package com.jalnelix.live.push.picker;

import android.content.DialogInterface;
import android.view.Window;
import android.view.WindowManager;

class DatePickerDismissListener implements DialogInterface.OnDismissListener {
    final DatePickerDialog dialog;

    DatePickerDismissListener(DatePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Reset the dim amount that show() lowered
        Window window = dialog.getWindow();
        // When the dialog has no window, nothing is changed.
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.dimAmount = 1.0F;
            window.setAttributes(layoutParams);
        }
    }
}
