/*
 * Handles the collect-count response for MyAccountFragment. On success it stores both counts as
 * strings in the fragment's static fields and writes them into four of its views. An error or null
 * data leaves everything as it was.
 */
package com.fenvolin.haidai.fragment;

import android.support.v4.app.Fragment;

import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.callback.FragmentCallback;
import com.jalnelix.vap.globalbuy.model.collect.ResCollectNum;

/**
 * Collected goods and shops for MyAccountFragment: kept in the shared counts (followCount goods,
 * fansCount shops) and drawn as onResume draws them.
 */
class CollectNumCallback extends FragmentCallback<ResCollectNum> {
    final MyAccountFragment owner;

    CollectNumCallback(MyAccountFragment owner, Fragment host) {
        super(host);
        this.owner = owner;
    }

    @Override
    protected void notifySuccess(ResCollectNum data) {
        if (data == null) {
            return;
        }
        MyAccountFragment.followCount = String.valueOf(data.getCollectedItemNum());
        MyAccountFragment.fansCount = String.valueOf(data.getCollectedShopNum());
        // The bracketed labels stay blank at zero: 3 collected items shows "(3)", while 0 shows
        // nothing. The two views below always show the bare number, even "0".
        owner.dynamicCountView.setText(data.getCollectedItemNum() > 0 ? "(" + MyAccountFragment.followCount + ")" : "");
        owner.couponCountView.setText(data.getCollectedShopNum() > 0 ? "(" + MyAccountFragment.fansCount + ")" : "");
        owner.pendingCountView.setText(MyAccountFragment.followCount);
        owner.favoriteCountView.setText(MyAccountFragment.fansCount);
    }

    @Override
    protected void notifyError(Status status) {
    }
}
