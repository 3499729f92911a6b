package com.fenvolin.haidai.fragment;

import com.fenvolin.haidai.widget.Refreshable;

class ExpireCouponRefreshListener implements Refreshable {
    final MyCouponExpireFragment owner;

    ExpireCouponRefreshListener(MyCouponExpireFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void refresh2() {
        // Load-more always passes 201, which is the second case ExpireCouponCallback.notifySuccess
        // handles.
        MyCouponExpireFragment.access$2500(this.owner, 201);
    }
}
