/*
 * Handles the reply to a request that removes a shop from the collection. On success it sends a
 * local collect_shop_delete broadcast and stores "collect_no" in preferences under the shop id. On
 * failure it shows a toast and sets the adapter's collected state back to true.
 */
package com.fenvolin.haidai.activity;

import android.app.Activity;
import android.content.Intent;

import com.fenvolin.haidai.utils.PreferenceStore;
import com.fenvolin.haidai.utils.UiUtils;
import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.globalbuy.model.GlobalBuyRequest;
import com.jalnelix.vap.callback.ActivityCallback;

/**
 * 店铺收藏删除请求回调
 */
class CollectShopDeleteCallback extends ActivityCallback<GlobalBuyRequest> {

    final CollectShopActivity activity;
    final String shopId;

    CollectShopDeleteCallback(CollectShopActivity activity, Activity context,
            String shopId) {
        super(context);
        this.activity = activity;
        this.shopId = shopId;
    }

    @Override
    protected void notifySuccess(GlobalBuyRequest data) {
        Intent i = new Intent();
        i.setAction("com.fenvolin.haitao.collect_shop_delete");
        i.addCategory(Intent.CATEGORY_DEFAULT);
        UiUtils.getLocalBroadcastManager(activity.context).sendBroadcast(i);

        PreferenceStore.setString(activity.context, shopId,
                "collect_no");
    }

    @Override
    protected void notifyError(Status status) {
        UiUtils.showCenterToast(activity.context, "删除收藏失败，请稍后再试");
        // Restores the collected state, because the delete did not take effect.
        activity.adapter.setCollected(true);
    }
}
