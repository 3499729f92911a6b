/*
 * Forwards the outcome of a delete-comment request, started from the confirm dialog in
 * DynamicItemActionListener.onCommentAction, to the fragment under request code 110. Unlike
 * AddCommentCallback, it passes null results and statuses through unchecked.
 */
package com.fenvolin.haidai.fragment;

import android.support.v4.app.Fragment;

import com.jalnelix.vap.callback.FragmentCallback;
import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.globalbuy.model.GlobalBuyRequest;

class DeleteCommentCallback extends FragmentCallback<GlobalBuyRequest> {
    final DynamicItemActionListener parent;

    DeleteCommentCallback(DynamicItemActionListener parent, Fragment fragment) {
        super(fragment);
        this.parent = parent;
    }

    @Override
    protected void notifySuccess(GlobalBuyRequest globalBuyRequest) {
        parent.fragment.onRequestSuccess(110, globalBuyRequest);
    }

    @Override
    protected void notifyError(Status status) {
        parent.fragment.onRequestError(110, status);
    }
}
