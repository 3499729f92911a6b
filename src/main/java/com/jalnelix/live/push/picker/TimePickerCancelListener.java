/*
 * Click handler for the time dialog's cancel button; it dismisses without calling
 * TimeSelectedListener.
 */
package com.jalnelix.live.push.picker;

import android.view.View;

class TimePickerCancelListener implements android.view.View.OnClickListener {
    final TimePickerDialog dialog;

    TimePickerCancelListener(TimePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
