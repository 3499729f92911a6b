package com.fenvolin.haidai.fragment;

import android.support.v4.app.Fragment;

import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.callback.FragmentCallback;
import com.jalnelix.vap.globalbuy.model.shop.ShopDetailData;

/**
 * The logged-in user's shop details for MyAccountFragment. A failure falls back to the buyer's
 * order section, as onRequestError does for tag 100.
 */
class ShopDetailCallback extends FragmentCallback<ShopDetailData> {
    final MyAccountFragment owner;

    ShopDetailCallback(MyAccountFragment owner, Fragment host) {
        super(host);
        this.owner = owner;
    }

    @Override
    protected void notifySuccess(ShopDetailData data) {
        owner.updateShopInfo(data);
    }

    @Override
    protected void notifyError(Status status) {
        owner.onRequestError(100, null);
    }
}
