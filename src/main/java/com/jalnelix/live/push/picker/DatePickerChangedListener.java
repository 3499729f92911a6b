/*
 * Copies each date change from the picker into the dialog's package-private year, month and day
 * fields, which the confirm handler reads later.
 */
package com.jalnelix.live.push.picker;

import android.widget.DatePicker;

class DatePickerChangedListener implements DatePicker.OnDateChangedListener {
    final DatePickerDialog dialog;

    DatePickerChangedListener(DatePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDateChanged(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
        dialog.year = year;
        // Stored still zero-based; the one is added only when confirming.
        dialog.month = monthOfYear;
        dialog.day = dayOfMonth;
    }
}
