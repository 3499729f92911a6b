/*
 * Stores the order counts from a successful response on MyAccountFragment. Nothing is redrawn
 * here, so the counts appear only where the fragment itself reads orderCounts.
 */
package com.fenvolin.haidai.fragment;

import android.support.v4.app.Fragment;

import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.callback.FragmentCallback;
import com.jalnelix.vap.globalbuy.model.order.ResOrderNum;

/**
 * Keeps the buyer's order counts on MyAccountFragment; errors leave the previous counts.
 */
class OrderCountCallback extends FragmentCallback<ResOrderNum> {
    final MyAccountFragment owner;

    OrderCountCallback(MyAccountFragment owner, Fragment host) {
        super(host);
        this.owner = owner;
    }

    @Override
    protected void notifySuccess(ResOrderNum data) {
        // A null body keeps the previous counts, just as an error does.
        if (data != null) {
            owner.orderCounts = data.orderCounts;
        }
    }

    @Override
    protected void notifyError(Status status) {
    }
}
