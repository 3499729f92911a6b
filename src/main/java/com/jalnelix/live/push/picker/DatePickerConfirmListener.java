/*
 * Confirm handler that reports the dialog's stored date and then closes it.
 */
package com.jalnelix.live.push.picker;

import android.view.View;

class DatePickerConfirmListener implements android.view.View.OnClickListener {
    final DatePickerDialog dialog;

    DatePickerConfirmListener(DatePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // A null listener is tolerated and the dialog still closes; picking 5 March stores month 2
        // and reports (year, 3, 5).
        if (dialog.listener != null) {
            // DatePicker months are zero-based
            dialog.listener.onDateSelected(dialog.year, dialog.month + 1, dialog.day);
        }
        dialog.dismiss();
    }
}
