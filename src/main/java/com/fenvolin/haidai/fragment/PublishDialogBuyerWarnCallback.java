/*
 * Same as the button buyer callback but reached through PublishDialogClickListener: it turns the
 * buyer warning flag off, then opens AddImagesActivity.
 */
package com.fenvolin.haidai.fragment;

import android.content.Intent;

import com.fenvolin.haidai.activity.AddImagesActivity;
import com.fenvolin.haidai.dialog.ItemClickCallback;
import com.fenvolin.haidai.utils.PreferenceStore;

class PublishDialogBuyerWarnCallback implements ItemClickCallback {

    final PublishDialogClickListener listener;

    PublishDialogBuyerWarnCallback(PublishDialogClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(int which) {
        // The which index is ignored, and this writes the same key as the publish-button variant.
        PreferenceStore.setBoolean(listener.fragment.context,"key_show_add_dynamic_warn_buyer",false);
        Intent intent = new Intent();
        intent.setClass(listener.fragment.context, AddImagesActivity.class);
        // Passes a limit of 9 images and the from_publish_dialog origin tag.
        intent.putExtra("max", 9);
        intent.putExtra("from", "from_publish_dialog");
        listener.fragment.context.startActivity(intent);
    }
}
