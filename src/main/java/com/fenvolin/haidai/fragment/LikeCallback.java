/*
 * Passes the result of a like request from DynamicItemActionListener.onLike to the fragment as
 * request code 106, for success and error alike, without null checks.
 */
package com.fenvolin.haidai.fragment;

import android.support.v4.app.Fragment;

import com.jalnelix.vap.callback.FragmentCallback;
import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.globalbuy.model.GlobalBuyRequest;

class LikeCallback extends FragmentCallback<GlobalBuyRequest> {
    final DynamicItemActionListener owner;

    LikeCallback(DynamicItemActionListener parent, Fragment fragment) {
        super(fragment);
        owner = parent;
    }

    @Override
    protected void notifySuccess(GlobalBuyRequest globalBuyRequest) {
        owner.fragment.onRequestSuccess(106, globalBuyRequest);
    }

    @Override
    protected void notifyError(Status status) {
        owner.fragment.onRequestError(106, status);
    }
}
