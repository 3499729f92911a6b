package com.fenvolin.haidai.fragment;

import android.content.Intent;
import android.view.View;

import com.fenvolin.haidai.activity.ImListActivity;
import com.fenvolin.haidai.activity.MainAccountLoginActivity;
import com.fenvolin.haidai.utils.AuthorityUtils;

/**
 * The message badge of the account page opens the message list, or the login screen when logged
 * out.
 */
class PersonalMessageClickListener implements View.OnClickListener {
    final MyAccountFragment owner;

    PersonalMessageClickListener(MyAccountFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Class<?> target = AuthorityUtils.isLoggedIn() ? ImListActivity.class : MainAccountLoginActivity.class;
        owner.startActivity(new Intent(owner.getActivity(), target));
    }
}
