/*
 * Stores a date picked on MyLivePulishActivity: dateType 0 sets the start time, 1 sets the end
 * time, and any other value is ignored.
 */
package com.fenvolin.haidai.activity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

class DateTimePickedListener implements DateSelectCallback {
  final MyLivePulishActivity activity;

  DateTimePickedListener(MyLivePulishActivity myLivePulishActivity) {
    activity = myLivePulishActivity;
  }

  @Override
  public void onDateSelected(int dateType, Calendar dateTime) {
    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    // The Calendar goes into a static field shared by all instances. The "yyyy-MM-dd HH:mm" text,
    // 24-hour with minute precision, goes to the instance and its TextView.
    if (dateType == 0) {
      MyLivePulishActivity.startTimeCalendar = dateTime;
      activity.startTimeStr = dateFormat.format(dateTime.getTime());
      activity.startTimeText.setText(activity.startTimeStr);
    } else if (dateType == 1) {
      MyLivePulishActivity.endTimeCalendar = dateTime;
      activity.endTimeStr = dateFormat.format(dateTime.getTime());
      activity.endTimeText.setText(activity.endTimeStr);

    }
  }
}
