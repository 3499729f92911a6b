/*
 * Opens MyDynamicActivity for one user when the user's avatar is tapped. The activity is started
 * from the adapter's context, and the user's userID is passed as the "sellerID" extra.
 */
package com.fenvolin.haidai.adapter;

import android.content.Intent;
import android.view.View;

import com.fenvolin.haidai.activity.MyDynamicActivity;
import com.jalnelix.vap.globalbuy.model.dynamic.DynamicUserInfo;

class UserClickListener implements View.OnClickListener {

    final UserHeadAdapter owner;
    final DynamicUserInfo user;

    UserClickListener(UserHeadAdapter adapter, DynamicUserInfo user) {
        this.owner = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(owner.context, MyDynamicActivity.class);
        intent.putExtra("sellerID", this.user.userID);
        owner.context.startActivity(intent);
    }

}
