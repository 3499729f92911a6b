/*
 * Handles the result of a shop-collect request made from SearchResultShopFragment. On failure it
 * shows a centered toast with a fixed message and calls notifyDataSetChanged on the shop adapter
 * so rows are redrawn from its current data. On success it sends a collect_shop_add local
 * broadcast in the default category and stores collect_yes in PreferenceStore under the shop's
 * sellerId.
 */
package com.fenvolin.haidai.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.fenvolin.haidai.utils.PreferenceStore;
import com.fenvolin.haidai.utils.UiUtils;
import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.callback.FragmentCallback;
import com.jalnelix.vap.globalbuy.model.GlobalBuyRequest;
import com.jalnelix.vap.globalbuy.model.shop.ShopDetailData;

class ShopCollectCallback2 extends FragmentCallback<GlobalBuyRequest> {
    final SearchResultShopFragment fragment;
    final ShopDetailData shop;

    /**
     * fragment2 is passed to FragmentCallback; fragment1 is the SearchResultShopFragment whose
     * context and adapter the handlers use.
     */
    ShopCollectCallback2(SearchResultShopFragment fragment1, Fragment fragment2, ShopDetailData shopdetaildata) {
        super(fragment2);
        fragment = fragment1;
        shop = shopdetaildata;
    }

    @Override
    protected void notifyError(Status status) {
        UiUtils.showCenterToast(fragment.context, "\u5e97\u94fa\u6536\u85cf\u5931\u8d25");
        fragment.shopAdapter.notifyDataSetChanged();
    }

    @Override
    protected void notifySuccess(GlobalBuyRequest globalbuyrequest) {
        Intent intent = new Intent();
        intent.setAction("com.fenvolin.haitao.collect_shop_add");
        intent.addCategory("android.intent.category.DEFAULT");
        UiUtils.getLocalBroadcastManager(fragment.context).sendBroadcast(intent);
        // Keyed by sellerId; ShopUncollectCallback writes collect_no under the same key, so the
        // last successful request decides the stored value.
        PreferenceStore.setString(fragment.context, shop.sellerId, "collect_yes");
    }
}
