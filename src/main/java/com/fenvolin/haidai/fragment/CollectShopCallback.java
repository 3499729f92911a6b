/*
 * Mirrors CancelCollectShopCallback for following a shop. On success it broadcasts the
 * collect_shop_add action locally and stores "collect_yes" under the seller id. On failure it
 * shows a toast and sets the adapter's has-more flag to false before redrawing.
 */
package com.fenvolin.haidai.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.fenvolin.haidai.utils.PreferenceStore;
import com.fenvolin.haidai.utils.UiUtils;
import com.jalnelix.vap.callback.FragmentCallback;
import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.globalbuy.model.GlobalBuyRequest;
import com.jalnelix.vap.globalbuy.model.dynamic.DynamicData;

class CollectShopCallback extends FragmentCallback<GlobalBuyRequest> {
    final DynamicSelectFragment fragment;
    final DynamicData dynamicData;

    CollectShopCallback(DynamicSelectFragment parent, Fragment fragment, DynamicData dynamicData) {
        super(fragment);
        this.fragment = parent;
        this.dynamicData = dynamicData;
    }

    @Override
    protected void notifySuccess(GlobalBuyRequest b) {
        Intent intent = new Intent();
        intent.setAction("com.fenvolin.haitao.collect_shop_add");
        // With the DEFAULT category added, a local receiver's filter must list both this action
        // and that category to match.
        intent.addCategory("android.intent.category.DEFAULT");
        UiUtils.getLocalBroadcastManager(fragment.context).sendBroadcast(intent);

        PreferenceStore.setString(fragment.context, dynamicData.sellerId, "collect_yes");
    }

    @Override
    protected void notifyError(Status status) {
        UiUtils.showCenterToast(fragment.context,"店铺收藏失败");
        // onFollow sets has-more to true right after it starts the request, so this false undoes
        // that when the request fails.
        fragment.dynamicAdapter.setHasMore(false);
        fragment.dynamicAdapter.notifyDataSetChanged();
    }
}
