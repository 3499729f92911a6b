/*
 * Relays the result of an add-comment request to the DynamicSelectFragment held by the click
 * listener that sent it, tagging both outcomes with request code 109. A null comment bean or a
 * null status is dropped without notifying the fragment.
 */
package com.fenvolin.haidai.fragment;

import android.support.v4.app.Fragment;

import com.fenvolin.haidai.model.DynamicCommentBean;
import com.jalnelix.vap.callback.FragmentCallback;
import com.jalnelix.vap.android.Status;

class AddCommentCallback extends FragmentCallback<DynamicCommentBean> {

    /**
     * The listener is kept only to reach its fragment through parent.fragment when the response
     * arrives.
     */
    final AddCommentClickListener parent;

    AddCommentCallback(AddCommentClickListener parent, Fragment fragment) {
        super(fragment);
        this.parent = parent;
    }

    @Override
    protected void notifySuccess(DynamicCommentBean dynamicAddCommentBean) {
        if (dynamicAddCommentBean != null) {
            parent.fragment.onRequestSuccess(109, dynamicAddCommentBean);
        }
    }

    @Override
    protected void notifyError(Status status) {
        if (status != null) {
            parent.fragment.onRequestError(109, status);
        }
    }
}
