package com.fenvolin.haidai.fragment;

import android.view.View;

import com.jalnelix.live.push.PermissionResultListener;

/**
 * The live-push entry of the account page shows only for a user allowed to stream.
 */
class VisibilityToggleListener implements PermissionResultListener {
    final MyAccountFragment owner;

    VisibilityToggleListener(MyAccountFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(boolean hasPermission) {
        owner.liveFlag = hasPermission;
        if (owner.headerLayout != null) {
            owner.headerLayout.setVisibility(hasPermission ? View.VISIBLE : View.GONE);
        }
    }
}
