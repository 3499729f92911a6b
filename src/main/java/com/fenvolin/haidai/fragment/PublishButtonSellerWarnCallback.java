/*
 * Handles a click in the seller publish warning opened from PublishButtonClickListener by turning
 * the seller warning flag off, then opening ShopActionDialog.
 */
package com.fenvolin.haidai.fragment;

import com.fenvolin.haidai.dialog.ItemClickCallback;
import com.fenvolin.haidai.dialog.ShopActionDialog;
import com.fenvolin.haidai.utils.PreferenceStore;

class PublishButtonSellerWarnCallback implements ItemClickCallback {

    final PublishButtonClickListener listener;

    PublishButtonSellerWarnCallback(PublishButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(int which) {
        // The which index is ignored, so every button clears the flag and opens the dialog tagged
        // dynamictab.
        PreferenceStore.setBoolean(listener.fragment.context,"key_show_add_dynamic_warn_seller",false);
        new ShopActionDialog(listener.fragment.context, "dynamictab").show();
    }
}
