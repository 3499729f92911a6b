/*
 * Completes a shop-collect request for the focus fragment. On success it sends the
 * collect_shop_add local broadcast and stores collect_yes under the item's sellerId as the
 * preference key. On failure it toasts, sets the adapter's collected flag to false and redraws the
 * list.
 */
package com.fenvolin.haidai.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.fenvolin.haidai.utils.PreferenceStore;
import com.fenvolin.haidai.utils.UiUtils;
import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.callback.FragmentCallback;
import com.jalnelix.vap.globalbuy.model.GlobalBuyRequest;
import com.jalnelix.vap.globalbuy.model.dynamic.DynamicData;

class ShopCollectCallback extends FragmentCallback<GlobalBuyRequest> {
    final DynamicFocusFragment fragment;
    /**
     * The item whose sellerId keys the preference. The success parameter is data1, so data below
     * refers to this field.
     */
    final DynamicData data;

    ShopCollectCallback(DynamicFocusFragment focusFragment, Fragment fragment, DynamicData data) {
        super(fragment);
        this.fragment = focusFragment;
        this.data = data;
    }

    @Override
    protected void notifySuccess(GlobalBuyRequest data1) {
        Intent add = new Intent();
        add.setAction("com.fenvolin.haitao.collect_shop_add");
        add.addCategory(Intent.CATEGORY_DEFAULT);
        UiUtils.getLocalBroadcastManager(fragment.context).sendBroadcast(add);
        PreferenceStore.setString(fragment.context, data.sellerId, "collect_yes");
    }

    @Override
    protected void notifyError(Status e) {
        UiUtils.showCenterToast(fragment.context, "店铺收藏失败");
        // Setting the flag to false undoes a collected state the adapter may already show.
        // notifyDataSetChanged then redraws the list with the reset flag.
        fragment.dynamicAdapter.setCollected(false);
        fragment.dynamicAdapter.notifyDataSetChanged();
    }
}
