/*
 * Completes a request to stop collecting a seller's shop. Unlike ShopCollectCallback, it is built
 * around an Activity rather than a Fragment. On success it sends the collect_shop_delete local
 * broadcast and stores collect_no under the item's sellerId as the preference key, so the stored
 * value for each seller reflects the last successful collect or cancel.
 */
package com.fenvolin.haidai.fragment;

import android.app.Activity;
import android.content.Intent;

import com.fenvolin.haidai.utils.PreferenceStore;
import com.fenvolin.haidai.utils.UiUtils;
import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.callback.ActivityCallback;
import com.jalnelix.vap.globalbuy.model.GlobalBuyRequest;
import com.jalnelix.vap.globalbuy.model.dynamic.DynamicData;

class ShopCancelCollectCallback extends ActivityCallback<GlobalBuyRequest> {
    final DynamicFocusFragment fragment;
    /**
     * The item whose sellerId keys the preference. The success parameter is named data1, so data
     * inside notifySuccess still refers to this field.
     */
    final DynamicData data;

    ShopCancelCollectCallback(DynamicFocusFragment focusFragment, Activity activity, DynamicData data) {
        super(activity);
        this.fragment = focusFragment;
        this.data = data;
    }

    @Override
    protected void notifySuccess(GlobalBuyRequest data1) {
        Intent cancel = new Intent();
        cancel.setAction("com.fenvolin.haitao.collect_shop_delete");
        cancel.addCategory(Intent.CATEGORY_DEFAULT);
        UiUtils.getLocalBroadcastManager(fragment.context).sendBroadcast(cancel);
        // The seller id itself is used as the preference key, so each seller has one stored state.
        PreferenceStore.setString(fragment.context, data.sellerId, "collect_no");
    }

    @Override
    protected void notifyError(Status e) {
        // On failure it toasts, sets the adapter's collected flag back to true and redraws, the
        // mirror of what ShopCollectCallback does.
        UiUtils.showCenterToast(fragment.context, "取消店铺收藏失败");
        fragment.dynamicAdapter.setCollected(true);
        fragment.dynamicAdapter.notifyDataSetChanged();
    }
}
