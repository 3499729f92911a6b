/*
 * Forwards the result of deleting a post, sent by DynamicItemActionListener.onDelete, to the
 * fragment with request code 102. The Boolean result and the error status are passed on as they
 * arrive, null included.
 */
package com.fenvolin.haidai.fragment;

import android.support.v4.app.Fragment;

import com.jalnelix.vap.callback.FragmentCallback;
import com.jalnelix.vap.android.Status;

class DeleteDynamicCallback extends FragmentCallback<Boolean> {
    final DynamicItemActionListener owner;

    DeleteDynamicCallback(DynamicItemActionListener parent, Fragment fragment) {
        super(fragment);
        this.owner = parent;
    }

    @Override
    protected void notifySuccess(Boolean aBoolean) {
        owner.fragment.onRequestSuccess(102, aBoolean);
    }

    @Override
    protected void notifyError(Status status) {
        owner.fragment.onRequestError(102, status);
    }
}
