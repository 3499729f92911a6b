/*
 * Carries the picked year, month and day to the time picker and opens that picker when run.
 * StartTimeSelectedListener reads these fields back through its parent reference once a time is
 * chosen.
 */
package com.jalnelix.live.push.activity;

import com.jalnelix.live.push.picker.TimePickerDialog;

class TimePickerRunnable implements Runnable {
    final DatePickedListener parent;
    final int year;
    final int month;
    final int day;

    TimePickerRunnable(DatePickedListener parent, int year, int month, int day) {
        this.parent = parent;
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override
    public void run() {
        TimePickerDialog timePickerDialog = new TimePickerDialog(parent.parent.activity, new StartTimeSelectedListener(this));
        timePickerDialog.show();
    }
}
