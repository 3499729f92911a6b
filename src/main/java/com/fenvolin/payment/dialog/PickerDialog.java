/*
 * Builds its own view in code: a month picker from 1 to 12 and a year picker from the current year
 * to twenty years on, side by side above an OK button. OK closes the dialog and reports the year,
 * then the month, to the listener. setSelection moves the pickers to a starting value when that
 * value is in range.
 */
package com.fenvolin.payment.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.fenvolin.payment.R;

import java.util.Calendar;

/** Picks a card's expiry: month and year, from this year on. */
public class PickerDialog extends Dialog {
    /** Hears the month (1-12) and year picked. */
    public interface OnDatePickedListener {
        void onDatePicked(int year, int month);
    }

    private final NumberPicker monthPicker;
    private final NumberPicker yearPicker;
    private OnDatePickedListener listener;

    private PickerDialog(Activity activity) {
        super(activity);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        LinearLayout pickers = new LinearLayout(activity);
        // The current year is read once at creation, so the range is fixed for the life of the
        // dialog.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        monthPicker = new NumberPicker(activity);
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        yearPicker = new NumberPicker(activity);
        yearPicker.setMinValue(year);
        // A dialog created in year Y offers Y through Y + 20.
        yearPicker.setMaxValue(year + 20);
        pickers.addView(monthPicker);
        pickers.addView(yearPicker);
        content.addView(pickers);
        Button ok = new Button(activity);
        ok.setText(R.string.pay_ensure);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the listener runs, so the listener may open another
                // dialog.
                dismiss();
                if (listener != null) {
                    // The arguments are passed as year first, then month, in the order
                    // OnDatePickedListener declares.
                    listener.onDatePicked(yearPicker.getValue(), monthPicker.getValue());
                }
            }
        });
        content.addView(ok);
        setContentView(content);
    }

    public static PickerDialog create(Activity activity) {
        return new PickerDialog(activity);
    }

    public void setListener(OnDatePickedListener listener) {
        this.listener = listener;
    }

    /** Starts at the given year and month when they are in range. */
    public void setSelection(int year, int month) {
        // A value outside the picker's range is ignored, and the picker keeps its current value
        // instead of being clamped.
        if (year >= yearPicker.getMinValue() && year <= yearPicker.getMaxValue()) {
            yearPicker.setValue(year);
        }
        if (month >= 1 && month <= 12) {
            monthPicker.setValue(month);
        }
    }
}
