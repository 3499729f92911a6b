/*
 * Same as the button seller callback but reached through PublishDialogClickListener: it turns the
 * seller warning flag off, then opens ShopActionDialog.
 */
package com.fenvolin.haidai.fragment;

import com.fenvolin.haidai.dialog.ItemClickCallback;
import com.fenvolin.haidai.dialog.ShopActionDialog;
import com.fenvolin.haidai.utils.PreferenceStore;

class PublishDialogSellerWarnCallback implements ItemClickCallback {

    final PublishDialogClickListener listener;

    PublishDialogSellerWarnCallback(PublishDialogClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(int which) {
        // The which index is ignored, and this writes the same seller key as the publish-button
        // variant.
        PreferenceStore.setBoolean(listener.fragment.context,"key_show_add_dynamic_warn_seller",false);
        new ShopActionDialog(listener.fragment.context, "dynamictab").show();
    }
}
