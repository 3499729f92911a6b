/*
 * Chains two platform pickers through one object. show opens the date picker; onDateSet writes the
 * date into a private calendar copy and opens the time picker. onTimeSet then writes the hour and
 * minute, zeroes the seconds and hands that same calendar to the callback.
 */
package com.fenvolin.haidai.dialog;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.fenvolin.haidai.activity.DateSelectCallback;

import java.util.Calendar;

/**
 * Picks a date, then a time of day (24-hour), starting from the given calendar; the chosen moment
 * goes to the callback with the date type it was opened for.
 */
public class TimeSetDialog implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {

    private final Context context;
    private final int dateType;
    private final Calendar calendar;
    private final DateSelectCallback callback;

    public TimeSetDialog(Context context, int dateType, Calendar cal, DateSelectCallback callback) {
        this.context = context;
        this.dateType = dateType;
        // Cloned so the pickers never change the caller's calendar; the callback receives this
        // copy instead.
        this.calendar = (Calendar) cal.clone();
        this.callback = callback;
    }

    public void show() {
        new DatePickerDialog(context, this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // The month is zero-based here, as in Calendar, so the picker's value passes straight
        // through. Hour and minute stay as they were and seed the time picker.
        calendar.set(year, month, dayOfMonth);
        new TimePickerDialog(context, this, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        callback.onDateSelected(dateType, calendar);
    }
}
