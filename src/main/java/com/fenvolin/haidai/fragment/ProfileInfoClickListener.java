/*
 * Opens UserInfoActivity from the account fragment's activity when the view it is set on is
 * tapped.
 */
package com.fenvolin.haidai.fragment;

import android.content.Intent;
import android.view.View;

import com.fenvolin.haidai.activity.UserInfoActivity;

/**
 * For a buyer: opens the user's own profile.
 */
class ProfileInfoClickListener implements View.OnClickListener {
    final MyAccountFragment owner;

    ProfileInfoClickListener(MyAccountFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // A plain Intent with no extras, the same as ProfileAvatarClickListener sends.
        owner.startActivity(new Intent(owner.getActivity(), UserInfoActivity.class));
    }
}
