/*
 * Relays the unread news count response to the focus fragment under request code 108: results go
 * to onSuccess and errors to onFailure.
 */
package com.fenvolin.haidai.fragment;

import android.support.v4.app.Fragment;

import com.jalnelix.vap.callback.FragmentCallback;
import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.globalbuy.model.news.ResDynamicNewsUnreadNum;

class DynamicFocusNewsCallback extends FragmentCallback<ResDynamicNewsUnreadNum> {
    final DynamicFocusFragment dynamicFocusFragment;

    DynamicFocusNewsCallback(
            DynamicFocusFragment param, Fragment mRequestFragment) {
        super(mRequestFragment);
        dynamicFocusFragment = param;
    }

    @Override
    public void notifySuccess(ResDynamicNewsUnreadNum result) {
        // Null results and null statuses are both skipped, so the fragment hears nothing in those
        // cases.
        if (result != null) {
            dynamicFocusFragment.onSuccess(
                    108,
                    result
            );
        }
    }

    @Override
    public void notifyError(Status status) {
        if (status != null) {
            dynamicFocusFragment.onFailure(108, status);
        }
    }
}
