/*
 * Sends the dynamic message counts from a successful count request as a local broadcast. The
 * total, follow and public counts go under the three extra names shown. A null body or any error
 * sends nothing.
 */
package com.fenvolin.haidai.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.fenvolin.haidai.utils.AppUtils;
import com.fenvolin.haidai.utils.UiUtils;
import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.callback.FragmentCallback;
import com.jalnelix.vap.globalbuy.model.dynamic.ResDynamicCount;

class DynamicCountCallback extends FragmentCallback<ResDynamicCount> {
    final DynamicFragment fragment;

    DynamicCountCallback(DynamicFragment dynamicFragment, Fragment fragment) {
        super(fragment);
        this.fragment = dynamicFragment;
    }

    @Override
    protected void notifySuccess(ResDynamicCount data) {
        if (data != null) {
            Intent nintent = new Intent();
            nintent.setAction("com.fenvolin.haitao.new_dunamic");
            nintent.putExtra("message_dynamic_total", data.getTotalNum());
            nintent.putExtra("message_dynamic_follow", data.getFollowNum());
            nintent.putExtra("message_dynamic_public", data.getPublicNum());
            nintent.addCategory(Intent.CATEGORY_DEFAULT);
            // The broadcast manager is built from the application context that AppUtils returns,
            // not from the fragment.
            UiUtils.getLocalBroadcastManager(AppUtils.getContext()).sendBroadcast(nintent);
        }
    }

    @Override
    protected void notifyError(Status e) {
    }
}
