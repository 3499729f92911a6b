/*
 * Click handler for the date dialog's cancel button; it only dismisses, so DateSelectedListener is
 * not called.
 */
package com.jalnelix.live.push.picker;

import android.view.View;

class DatePickerCancelListener implements android.view.View.OnClickListener {
    final DatePickerDialog dialog;

    DatePickerCancelListener(DatePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
