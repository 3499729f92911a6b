/*
 * Reports the outcome of a dynamic-delete request to the listener's focus fragment, passing 102
 * with the Boolean result on success or 102 with the Status on failure.
 * DynamicCommentActionListener.onDelete creates it.
 */
package com.fenvolin.haidai.fragment;

import android.support.v4.app.Fragment;

import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.callback.FragmentCallback;

class DynamicDeleteCallback extends FragmentCallback<Boolean> {
    final DynamicCommentActionListener outer;

    DynamicDeleteCallback(DynamicCommentActionListener listener, Fragment fragment) {
        super(fragment);
        outer = listener;
    }

    @Override
    protected void notifySuccess(Boolean data) {
        outer.fragment.onSuccess(102, data);
    }

    @Override
    protected void notifyError(Status e) {
        outer.fragment.onFailure(102, e);
    }
}
