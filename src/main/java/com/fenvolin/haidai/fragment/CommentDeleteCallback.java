/*
 * Relays the result of a comment-delete request to the focus fragment held by
 * DynamicCommentActionListener. It passes 110 with the payload on success, and 110 with the Status
 * on failure.
 */
package com.fenvolin.haidai.fragment;

import android.support.v4.app.Fragment;

import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.callback.FragmentCallback;
import com.jalnelix.vap.globalbuy.model.GlobalBuyRequest;

class CommentDeleteCallback extends FragmentCallback<GlobalBuyRequest> {
    /**
     * Only the fragment field of this listener is read, on both result paths.
     */
    final DynamicCommentActionListener outer;

    CommentDeleteCallback(DynamicCommentActionListener listener, Fragment fragment) {
        super(fragment);
        outer = listener;
    }

    @Override
    protected void notifySuccess(GlobalBuyRequest data) {
        outer.fragment.onSuccess(110, data);
    }

    @Override
    protected void notifyError(Status e) {
        outer.fragment.onFailure(110, e);
    }
}
