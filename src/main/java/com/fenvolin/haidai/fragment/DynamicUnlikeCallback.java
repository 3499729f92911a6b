/*
 * Relays an unlike result from DynamicCommentActionListener.onUnlike to its focus fragment. It
 * passes 107 with the returned request on success, or 107 with the Status on failure.
 */
package com.fenvolin.haidai.fragment;

import android.support.v4.app.Fragment;

import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.callback.FragmentCallback;
import com.jalnelix.vap.globalbuy.model.GlobalBuyRequest;

class DynamicUnlikeCallback extends FragmentCallback<GlobalBuyRequest> {
    final DynamicCommentActionListener outer;

    DynamicUnlikeCallback(DynamicCommentActionListener listener, Fragment fragment) {
        super(fragment);
        outer = listener;
    }

    @Override
    protected void notifySuccess(GlobalBuyRequest data) {
        outer.fragment.onSuccess(107, data);
    }

    @Override
    protected void notifyError(Status e) {
        outer.fragment.onFailure(107, e);
    }
}
