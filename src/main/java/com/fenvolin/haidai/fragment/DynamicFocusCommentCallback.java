/*
 * Forwards the result of an add-comment request to the focus fragment, reached through the
 * listener that sent the request. Both outcomes always use request code 109.
 */
package com.fenvolin.haidai.fragment;

import android.support.v4.app.Fragment;

import com.fenvolin.haidai.model.DynamicCommentBean;
import com.jalnelix.vap.callback.FragmentCallback;
import com.jalnelix.vap.android.Status;

class DynamicFocusCommentCallback extends FragmentCallback<DynamicCommentBean> {
    final DynamicFocusCommentClickListener parentListener;

    DynamicFocusCommentCallback(DynamicFocusCommentClickListener param, Fragment mRequestFragment) {
        super(mRequestFragment);
        parentListener = param;
    }

    @Override
    protected void notifySuccess(DynamicCommentBean result) {
        // A null body is dropped here, so the fragment hears nothing for it.
        if (result != null) {
            parentListener.dynamicFocusFragment.onSuccess(109 , result);
        }
    }

    @Override
    protected void notifyError(Status status) {
        // A null status is likewise dropped, and onFailure is not called.
        if (status != null) {
            parentListener.dynamicFocusFragment.onFailure(109 , status);
        }
    }
}
