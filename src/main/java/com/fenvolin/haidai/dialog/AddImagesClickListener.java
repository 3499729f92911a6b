/*
 * On a click, closes the ShopActionDialog and opens AddImagesActivity with a "max" of 9, the log
 * type, and the topic's id and name. On newer platforms the launch scales up from the anchor view.
 * When the dialog's purchaseId is "my_dynamic", it also sets MyDynamicActivity.sIsActive.
 */
package com.fenvolin.haidai.dialog;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.fenvolin.haidai.activity.AddImagesActivity;
import com.fenvolin.haidai.activity.MyDynamicActivity;

/**
 * As AddImagesClickListener2, for a post under a topic: the topic's id and name go along.
 */
class AddImagesClickListener implements View.OnClickListener {
    final ShopActionDialog dialog;
    final String userlogType;
    final String topicId;
    final String topicName;
    final View anchorView;

    AddImagesClickListener(ShopActionDialog dialog, String log, String id, String name, View anchor) {
        this.dialog = dialog;
        userlogType = log;
        topicId = id;
        topicName = name;
        anchorView = anchor;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the new screen starts.
        dialog.dismiss();
        Intent intent = new Intent();
        intent.setClass(dialog.context, AddImagesActivity.class);
        intent.putExtra("max", 9);
        intent.putExtra("from", "from_publish_dialog");
        intent.putExtra("userlog_type", userlogType);
        intent.putExtra("dynamic_topic_id", topicId);
        intent.putExtra("dynamic_topic_name", topicName);
        // Above ICE_CREAM_SANDWICH_MR1 means API 16 and later, where
        // ActivityOptions.makeScaleUpAnimation exists. Older devices start the screen with no
        // animation.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            // The animation grows from the anchor's whole rectangle: offset 0,0 with its full
            // width and height.
            ActivityOptions options = ActivityOptions.makeScaleUpAnimation(anchorView, 0, 0, anchorView.getWidth(), anchorView.getHeight());
            dialog.context.startActivity(intent, options.toBundle());
        }else{
            dialog.context.startActivity(intent);
        }
        // The literal is on the left, so a null purchaseId just fails the test. The flag is set
        // after the start call.
        if("my_dynamic".equals(dialog.purchaseId)){
            MyDynamicActivity.sIsActive = true;
        }
    }
}
