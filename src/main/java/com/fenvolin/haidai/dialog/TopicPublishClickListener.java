/*
 * Dismisses the action sheet, then starts the video post screen with the log type and the topic's
 * id and name as extras. It also raises MyDynamicActivity.sIsActive when the sheet's purchaseId is
 * my_dynamic.
 */
package com.fenvolin.haidai.dialog;

import android.content.Intent;
import android.view.View;

import com.fenvolin.haidai.activity.DynamicMeipaiPublishActivity;
import com.fenvolin.haidai.activity.MyDynamicActivity;

/**
 * As DynamicPublishClickListener, for a post under a topic: the topic's id and name go along.
 */
class TopicPublishClickListener implements View.OnClickListener {
    final ShopActionDialog dialog;
    final String logType;
    final String topicId;
    final String topicName;

    /**
     * Id and name are stored as given; null values go into the intent as null extras.
     */
    TopicPublishClickListener(ShopActionDialog dialog, String logType, String id, String name) {
        this.dialog = dialog;
        this.logType = logType;
        topicId = id;
        topicName = name;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Intent intent = new Intent();
        intent.setClass(dialog.context, DynamicMeipaiPublishActivity.class);
        intent.putExtra("userlog_type", logType);
        intent.putExtra("dynamic_topic_id", topicId);
        intent.putExtra("dynamic_topic_name", topicName);
        dialog.context.startActivity(intent);
        if ("my_dynamic".equals(dialog.purchaseId)) {
            MyDynamicActivity.sIsActive = true;
        }
    }
}
