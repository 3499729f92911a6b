/*
 * Delivers a selection-list response to the fragment under the request code given at construction,
 * so one class serves several list requests. Before forwarding, it clears isShowRecommend on every
 * item in the list. A null response is only logged and never forwarded, while errors pass through
 * unchanged.
 */
package com.fenvolin.haidai.fragment;

import android.support.v4.app.Fragment;

import com.jalnelix.vap.callback.FragmentCallback;
import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.dynamic.ResDynamicSelection;

/**
 * Callback for fetching selection.
 */
class DynamicSelectCallback extends FragmentCallback<ResDynamicSelection> {

    final DynamicSelectFragment fragment;
    final int requestCode;

    DynamicSelectCallback(DynamicSelectFragment parent, Fragment fragment, int requestCode) {
        super(fragment);
        this.fragment = parent;
        this.requestCode = requestCode;
    }

    @Override
    public void notifySuccess(ResDynamicSelection resDynamicSelection) {
        if (resDynamicSelection == null) {
            GlobalBuy.e("resDynamicSelection  null");
            return;
        }
        GlobalBuy.e("resDynamicSelection   " + resDynamicSelection.toString());

        // getItemList() must not return null, or the loop throws before the fragment is notified.
        for (int i = 0; i < resDynamicSelection.getItemList().size(); i++) {
            resDynamicSelection.getItemList().get(i).isShowRecommend = false;
        }

        fragment.onRequestSuccess(requestCode, resDynamicSelection);
    }

    @Override
    public void notifyError(Status status) {
        fragment.onRequestError(requestCode, status);
    }
}
