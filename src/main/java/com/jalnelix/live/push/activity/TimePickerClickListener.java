/*
 * Opens the date picker when its view is clicked. This starts the date-then-time chain that ends
 * with StartTimeSelectedListener writing the chosen time back into this listener's activity.
 */
package com.jalnelix.live.push.activity;

import android.view.View;

import com.jalnelix.live.push.picker.DatePickerDialog;

class TimePickerClickListener implements View.OnClickListener {
    final CreateLiveActivity activity;

    TimePickerClickListener(CreateLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DatePickerDialog datePickerDialog = new DatePickerDialog(activity, new DatePickedListener(this));
        datePickerDialog.show();
    }
}
