/*
 * Handles a tap in the seller's add-dynamic warning: it stores false under the seller warning key
 * in PreferenceStore, then opens a ShopActionDialog for the shopdynamic page with purchase id
 * my_dynamic.
 */
package com.fenvolin.haidai.activity;

import com.fenvolin.haidai.dialog.ItemClickCallback;
import com.fenvolin.haidai.dialog.ShopActionDialog;
import com.fenvolin.haidai.utils.PreferenceStore;

class MyDynamicAddDynamicWarnClickListener implements ItemClickCallback {
    final MyDynamicAddDynamicClickListener listener;

    MyDynamicAddDynamicWarnClickListener(MyDynamicAddDynamicClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(int position) {
        PreferenceStore.setBoolean(listener.activity.context, "key_show_add_dynamic_warn_seller", false);
        ShopActionDialog dialog = new ShopActionDialog(listener.activity.context, "shopdynamic");
        dialog.setPurchaseId("my_dynamic");
        dialog.show();
    }
}
