/*
 * Date selection dialog built from a layout holding a DatePicker plus cancel and confirm buttons.
 * The constructor seeds year, month and day from the current default-zone calendar, and the change
 * listener overwrites them as the user scrolls. Confirm reads them, adds one to the month and
 * passes them to DateSelectedListener. Showing lowers the window dim to 0.25 and the dismiss
 * listener sets it back to 1.0.
 */
package com.jalnelix.live.push.picker;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;

import com.jalnelix.live.push.R;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 选择日期的弹框
 */

public class DatePickerDialog extends Dialog {
    private int initYear, initMonth, initDay;
    int year, month, day;

    /**
     * Assigned only after the private constructor returns, so nothing during construction can call
     * it; may be null, which the confirm handler checks.
     */
    DateSelectedListener listener;

    public DatePickerDialog(Context context, DateSelectedListener listener) {
        this(context, R.style.LivePushDatePickerTheme);
        this.listener = listener;
    }

    private DatePickerDialog(Context context, int themeResId) {
        super(context, themeResId);

        setContentView(R.layout.live_push_layout_date_picker);
        // The back key cancels, which also dismisses and so runs the dismiss listener, while
        // touches outside are ignored.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        setOnDismissListener(new DatePickerDismissListener(this));

        final DatePicker datePicker = (DatePicker) findViewById(R.id.datePicker);
        final Calendar instance = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
        initYear = instance.get(Calendar.YEAR);
        // Seeded with today so confirming without touching the picker reports the current date.
        year = initYear;
        initMonth = instance.get(Calendar.MONTH);
        month = initMonth;
        initDay = instance.get(Calendar.DAY_OF_MONTH);
        day = initDay;
        datePicker.init(initYear, initMonth, initDay, new DatePickerChangedListener(this));
        findViewById(R.id.tv_cancel).setOnClickListener(new DatePickerCancelListener(this));
        findViewById(R.id.tv_sure).setOnClickListener(new DatePickerConfirmListener(this));
    }

    @Override
    public void show() {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.dimAmount = 0.25f;
            window.setAttributes(lp);
        }
        super.show();
    }
}
