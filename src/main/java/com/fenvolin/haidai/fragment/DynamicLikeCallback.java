/*
 * Hands the outcome of a like request started by DynamicCommentActionListener.onLike to that
 * listener's focus fragment. It passes 106 with the returned request on success, or 106 with the
 * Status on failure.
 */
package com.fenvolin.haidai.fragment;

import android.support.v4.app.Fragment;

import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.callback.FragmentCallback;
import com.jalnelix.vap.globalbuy.model.GlobalBuyRequest;

class DynamicLikeCallback extends FragmentCallback<GlobalBuyRequest> {
    final DynamicCommentActionListener outer;

    DynamicLikeCallback(DynamicCommentActionListener listener, Fragment fragment) {
        super(fragment);
        outer = listener;
    }

    @Override
    protected void notifySuccess(GlobalBuyRequest data) {
        outer.fragment.onSuccess(106, data);
    }

    @Override
    protected void notifyError(Status e) {
        outer.fragment.onFailure(106, e);
    }
}
