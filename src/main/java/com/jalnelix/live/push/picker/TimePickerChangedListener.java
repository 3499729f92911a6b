package com.jalnelix.live.push.picker;

import android.widget.TimePicker;

import com.android.internal.util.Predicate;

class TimePickerChangedListener implements TimePicker.OnTimeChangedListener {
    final TimePickerDialog dialog;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    TimePickerChangedListener(TimePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onTimeChanged(TimePicker timePicker, int hourOfDay, int minute) {
        // hourOfDay runs from 0 to 23; the values are held until confirm reports them.
        dialog.hour = hourOfDay;
        dialog.minute = minute;
    }
}
