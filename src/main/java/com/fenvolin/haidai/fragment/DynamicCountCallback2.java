/*
 * Receives a dynamic-count response, logs it through GlobalBuy.e with the "DynamicSelectFragment"
 * prefix, and hands it to the fragment under request code 105. A null response is only logged. A
 * null error status is logged but not forwarded, so the fragment hears nothing in either case.
 */
package com.fenvolin.haidai.fragment;

import android.support.v4.app.Fragment;

import com.jalnelix.vap.callback.FragmentCallback;
import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.dynamic.ResDynamicCount;

class DynamicCountCallback2 extends FragmentCallback<ResDynamicCount> {

    final DynamicSelectFragment fragment;

    DynamicCountCallback2(DynamicSelectFragment parent, Fragment fragment) {
        super(fragment);
        this.fragment = parent;
    }

    @Override
    protected void notifySuccess(ResDynamicCount resDynamicCount) {
        if (resDynamicCount == null) {
            GlobalBuy.e("DynamicSelectFragment" + ": null");
            return;
        }
        GlobalBuy.e("DynamicSelectFragment" + ":" + resDynamicCount.toString());
        fragment.onRequestSuccess(105, resDynamicCount);
    }

    @Override
    protected void notifyError(Status status) {
        GlobalBuy.e("DynamicSelectFragment" + ":" + status);
        if (status != null) {
            fragment.onRequestError(105, status);
        }
    }
}
