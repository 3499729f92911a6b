package com.fenvolin.haidai.fragment;

import com.fenvolin.haidai.widget.Refreshable;

class HasUseCouponRefreshListener implements Refreshable {
    final MyCouponHasUseFragment owner;

    HasUseCouponRefreshListener(MyCouponHasUseFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void refresh2() {
        // Load-more always passes 201, which is the second case HasUseCouponCallback.notifySuccess
        // handles.
        MyCouponHasUseFragment.access$2500(this.owner, 201);
    }
}
