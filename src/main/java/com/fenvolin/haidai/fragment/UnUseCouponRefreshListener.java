package com.fenvolin.haidai.fragment;

import com.fenvolin.haidai.widget.Refreshable;

class UnUseCouponRefreshListener implements Refreshable {
    final MyCouponUnUseFragment owner;

    UnUseCouponRefreshListener(MyCouponUnUseFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void refresh2() {
        // Load-more always passes 201, which is the second case UnUseCouponCallback.notifySuccess
        // handles.
        MyCouponUnUseFragment.access$2500(this.owner, 201);
    }
}
