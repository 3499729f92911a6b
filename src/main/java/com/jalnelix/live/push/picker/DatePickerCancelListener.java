package com.jalnelix.live.push.picker;

import android.view.View;

import com.android.internal.util.Predicate;

class DatePickerCancelListener implements android.view.View.OnClickListener {
    final DatePickerDialog dialog;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    DatePickerCancelListener(DatePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Dismisses without notifying the listener; the dismiss listener still resets the dim.
        dialog.dismiss();
    }
}
