/*
 * Copies each time change into the dialog's hour and minute fields, which
 * TimePickerConfirmListener reads on confirm.
 */
package com.jalnelix.live.push.picker;

import android.widget.TimePicker;

class TimePickerChangedListener implements TimePicker.OnTimeChangedListener {
    final TimePickerDialog dialog;

    TimePickerChangedListener(TimePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onTimeChanged(TimePicker timePicker, int hourOfDay, int minute) {
        // hourOfDay runs 0 to 23.
        dialog.hour = hourOfDay;
        dialog.minute = minute;
    }
}
