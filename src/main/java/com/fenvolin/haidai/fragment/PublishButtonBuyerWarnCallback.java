/*
 * Handles a click in the buyer publish warning opened from PublishButtonClickListener by turning
 * the buyer warning flag off, then opening AddImagesActivity.
 */
package com.fenvolin.haidai.fragment;

import android.content.Intent;

import com.fenvolin.haidai.activity.AddImagesActivity;
import com.fenvolin.haidai.dialog.ItemClickCallback;
import com.fenvolin.haidai.utils.PreferenceStore;

class PublishButtonBuyerWarnCallback implements ItemClickCallback {

    final PublishButtonClickListener listener;

    PublishButtonBuyerWarnCallback(PublishButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(int which) {
        // The which index is ignored, so every button does the same thing; the same key is written
        // by the dialog variant.
        PreferenceStore.setBoolean(listener.fragment.context,"key_show_add_dynamic_warn_buyer",false);
        Intent intent = new Intent();
        intent.setClass(listener.fragment.context, AddImagesActivity.class);
        // Passes a limit of 9 images and the from_publish_dialog origin tag.
        intent.putExtra("max", 9);
        intent.putExtra("from", "from_publish_dialog");
        listener.fragment.context.startActivity(intent);
    }
}
