/*
 * Relays the dynamic count response to the focus fragment under request code 105: results go to
 * onSuccess and errors to onFailure.
 */
package com.fenvolin.haidai.fragment;

import android.support.v4.app.Fragment;

import com.jalnelix.vap.callback.FragmentCallback;
import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.globalbuy.model.dynamic.ResDynamicCount;

class DynamicFocusCountCallback extends FragmentCallback<ResDynamicCount> {
    final DynamicFocusFragment dynamicFocusFragment;

    DynamicFocusCountCallback(
            DynamicFocusFragment param, Fragment mRequestFragment) {
        super(mRequestFragment);
        dynamicFocusFragment = param;
    }

    @Override
    protected void notifySuccess(ResDynamicCount result) {
        // A null result is ignored, and so is a null status below; the fragment is not called in
        // either case.
        if (result != null) {
            dynamicFocusFragment.onSuccess(105, result);
        }

    }

    @Override
    protected void notifyError(Status status) {
        if (status != null) {
            dynamicFocusFragment.onFailure(105, status);
        }
    }
}
