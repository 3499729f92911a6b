/*
 * Closes the action sheet, then starts the video post screen from the sheet's context and passes
 * the log type on as the userlog_type extra. When the sheet's purchaseId is my_dynamic, it also
 * raises MyDynamicActivity's static sIsActive flag.
 */
package com.fenvolin.haidai.dialog;

import android.content.Intent;
import android.view.View;

import com.fenvolin.haidai.activity.DynamicMeipaiPublishActivity;
import com.fenvolin.haidai.activity.MyDynamicActivity;

/**
 * The sheet's dynamic entry: opens the video post screen.
 */
class DynamicPublishClickListener implements View.OnClickListener {
    final ShopActionDialog dialog;
    final String logType;

    DynamicPublishClickListener(ShopActionDialog dialog, String logType) {
        this.dialog = dialog;
        this.logType = logType;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Intent intent = new Intent();
        intent.setClass(dialog.context, DynamicMeipaiPublishActivity.class);
        intent.putExtra("userlog_type", logType);
        dialog.context.startActivity(intent);
        // The constant is the receiver, so a null purchaseId simply leaves the flag unchanged.
        if ("my_dynamic".equals(dialog.purchaseId)) {
            MyDynamicActivity.sIsActive = true;
        }
    }
}
