/*
 * Receives the chosen date and passes it on to the time-picking step.
 */
package com.jalnelix.live.push.activity;

import android.view.View;

import com.jalnelix.live.push.picker.DateSelectedListener;

class DatePickedListener implements DateSelectedListener {
    final TimePickerClickListener parent;

    DatePickedListener(TimePickerClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onDateSelected(int year, int month, int day) {
        View decor = parent.activity.getWindow().getDecorView();
        // Posting to the decor view defers opening the time picker until the date callback has
        // returned, and runs it on the UI thread.
        decor.post(new TimePickerRunnable(this, year, month, day));
    }
}
