/*
 * Handles the tap on the buyer's publish warning: it stores false under the buyer warning key,
 * then starts AddImagesActivity with extras for the maximum count, the source and the log type.
 */
package com.fenvolin.haidai.activity;

import android.content.Intent;

import com.fenvolin.haidai.dialog.ItemClickCallback;
import com.fenvolin.haidai.utils.PreferenceStore;

class MyDynamicPublishWarnClickListener implements ItemClickCallback {
    final AddDynamicClickListener listener;

    MyDynamicPublishWarnClickListener(AddDynamicClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(int position) {
        PreferenceStore.setBoolean(listener.activity.context, "key_show_add_dynamic_warn_buyer", false);
        final Intent intent = new Intent();
        intent.setClass(listener.activity.context, AddImagesActivity.class);
        intent.putExtra("max", 9);
        intent.putExtra("from", "from_publish_dialog");
        intent.putExtra("userlog_type", "dynamictab");
        listener.activity.context.startActivity(intent);
    }
}
