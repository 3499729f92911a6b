/*
 * Last step of the begin-time picking chain. It combines the date kept in TimePickerRunnable with
 * the chosen hour and minute and rejects times in the past. Otherwise it fills in the begin time
 * and its Shanghai-time equivalent on the create-live screen.
 */
package com.jalnelix.live.push.activity;

import android.widget.Toast;

import com.jalnelix.live.base.tools.TimeUtils;
import com.jalnelix.live.push.R;

import java.util.TimeZone;

class StartTimeSelectedListener implements com.jalnelix.live.push.picker.TimeSelectedListener {
    final TimePickerRunnable parent;

    StartTimeSelectedListener(TimePickerRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onTimeSelected(int hour, int minute) {
        // parent.parent.parent walks from TimePickerRunnable through DatePickedListener and
        // TimePickerClickListener to reach the activity. The format resource must produce
        // "yyyy-MM-dd HH:mm" text, or parsing here and again at submit will not match.
        String date = String.format(parent.parent.parent.activity.getResources().getString(R.string.live_push_time_format), parent.year, parent.month, parent.day, hour, minute);
        long pickedTime = TimeUtils.parseTime(TimeZone.getDefault(), date, "yyyy-MM-dd HH:mm");
        // Allow a one-minute tolerance against the current time
        if (pickedTime < (System.currentTimeMillis() - 60000L)) {
            Toast.makeText(parent.parent.parent.activity, "直播开始时间必须大于当前时间!", Toast.LENGTH_SHORT).show();
        } else {
            parent.parent.parent.activity.beginTimeText.setText(date);
            String shanghaiDate = String.format(parent.parent.parent.activity.getResources().getString(R.string.live_push_china_time), TimeUtils.toShanghaiTime(date, "yyyy-MM-dd HH:mm"));
            parent.parent.parent.activity.chinaTimeText.setText(shanghaiDate);
        }
    }
}
