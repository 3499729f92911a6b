/*
 * Reports the stored hour and minute to the listener, if one is set, then dismisses the time
 * dialog.
 */
package com.jalnelix.live.push.picker;

import android.view.View;

class TimePickerConfirmListener implements android.view.View.OnClickListener {
    final TimePickerDialog dialog;

    TimePickerConfirmListener(TimePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Values pass through unchanged, unlike the date dialog's month.
        if (dialog.listener != null) {
            dialog.listener.onTimeSelected(dialog.hour, dialog.minute);
        }
        dialog.dismiss();
    }
}
