/*
 * Opens the start-time picker on MyLivePulishActivity, except in edit mode, where the live time is
 * fixed and a toast says so.
 */
package com.fenvolin.haidai.activity;

import android.view.View;

import com.fenvolin.haidai.utils.UiUtils;

import java.text.SimpleDateFormat;

class LiveTimeClickListener implements View.OnClickListener {
  final MyLivePulishActivity activity;

  LiveTimeClickListener(MyLivePulishActivity myLivePulishActivity) {
    activity = myLivePulishActivity;
  }

  @Override
  public void onClick(View v) {
    if (activity.isEditMode) {
      UiUtils.showCenterToast(activity.context, "直播时间不可更改");
    } else {
      // dateType 0 marks the pick as the start time, and the picker is seeded with the shared
      // static start calendar.
      activity.dateType = 0;
      SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
      activity.showDatePicker(v, MyLivePulishActivity.startTimeCalendar);
    }
  }

}
