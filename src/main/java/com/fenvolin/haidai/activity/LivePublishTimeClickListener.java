/*
 * Click handler for the live time field on the live-publish screen that opens the date picker,
 * unless the screen is in edit mode.
 */
package com.fenvolin.haidai.activity;

import android.view.View;

import com.fenvolin.haidai.utils.UiUtils;

import java.text.SimpleDateFormat;

class LivePublishTimeClickListener implements View.OnClickListener {
    final  MyLivePulishActivity activity;

    LivePublishTimeClickListener(MyLivePulishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // In edit mode the time is locked, and a toast says so.
        if (this.activity.isEditMode) {
            UiUtils.showCenterToast(this.activity.context, "直播时间不可更改");
        } else {
            // dateType is set before the picker opens. The picker starts from the shared static
            // endTimeCalendar.
            this.activity.dateType = 1;
            new SimpleDateFormat("yyyy-MM-dd HH:mm");
            this.activity.showDatePicker(view, MyLivePulishActivity.endTimeCalendar);
        }
    }
}
