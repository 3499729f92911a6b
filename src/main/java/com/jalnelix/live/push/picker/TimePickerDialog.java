/*
 * Time selection dialog built from a layout holding a TimePicker plus cancel and confirm buttons.
 * The constructor seeds hour and minute from the current clock, switches the picker to 24-hour
 * display and registers listeners that copy changes into those fields and report them on confirm.
 * Unlike the date dialog it does not lower the dim amount when shown, though its dismiss listener
 * still sets it to 1.0.
 */
package com.jalnelix.live.push.picker;

import android.app.Dialog;
import android.content.Context;
import android.widget.TimePicker;

import com.jalnelix.live.push.R;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 时间选择的对话框
 */

public class TimePickerDialog extends Dialog {
    private int initHour, initMinute;
    int hour, minute;

    /**
     * Assigned only after the private constructor returns; may be null, which the confirm handler
     * checks.
     */
    TimeSelectedListener listener;

    public TimePickerDialog(Context context, TimeSelectedListener listener) {
        this(context, R.style.LivePushDatePickerTheme);
        this.listener = listener;
    }

    private TimePickerDialog(Context context, int themeResId) {
        super(context, themeResId);

        setContentView(R.layout.live_push_layout_time_picker);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        setOnDismissListener(new TimePickerDismissListener(this));

        final TimePicker timePicker = (TimePicker) findViewById(R.id.timePicker);
        final Calendar instance = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
        // HOUR_OF_DAY gives 0 to 23, matching the 24-hour picker; at 9:05 pm hour is 21 and minute
        // 5.
        initHour = instance.get(Calendar.HOUR_OF_DAY);
        hour = initHour;
        initMinute = instance.get(Calendar.MINUTE);
        minute = initMinute;
        timePicker.setIs24HourView(true);
        timePicker.setOnTimeChangedListener(new TimePickerChangedListener(this));
        findViewById(R.id.tv_cancel).setOnClickListener(new TimePickerCancelListener(this));
        findViewById(R.id.tv_sure).setOnClickListener(new TimePickerConfirmListener(this));
    }
}
