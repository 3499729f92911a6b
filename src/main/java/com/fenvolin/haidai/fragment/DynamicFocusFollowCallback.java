/*
 * Receives the followed-users feed for the focus fragment. It clears each item's recommendation
 * flag, then forwards the feed under the request code given at construction.
 */
package com.fenvolin.haidai.fragment;

import android.support.v4.app.Fragment;

import com.jalnelix.vap.callback.FragmentCallback;
import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.globalbuy.model.dynamic.ResDynamicFollowList;

class DynamicFocusFollowCallback extends FragmentCallback<ResDynamicFollowList> {
    final DynamicFocusFragment dynamicFocusFragment;
    final int requestCode;

    DynamicFocusFollowCallback(
            DynamicFocusFragment param, Fragment mRequestFragment, int mRequestCode) {
        super(mRequestFragment);
        dynamicFocusFragment = param;
        requestCode = mRequestCode;
    }

    @Override
    public void notifySuccess(ResDynamicFollowList result) {
        if (result != null) {
            // Every item gets isShowRecommend set to false before the fragment sees the list, so
            // no entry from this response shows the recommended-user block.
            for (int i = 0; i < result.itemList.size(); ++i) {
                // 取消推荐用户展示
                result.itemList.get(i).isShowRecommend = false;
            }
            dynamicFocusFragment.onSuccess(requestCode, result);
        }

    }

    @Override
    public void notifyError(Status status) {
        // Failures go to onFailure with the same code, so the fragment can tell which request
        // failed; a null status is ignored.
        if (status != null) {
            dynamicFocusFragment.onFailure(requestCode, status);
        }
    }
}
