package com.fenvolin.haidai.fragment;

import com.android.internal.util.Predicate;
import com.fenvolin.haidai.widget.Refreshable;

class ExpireCouponRefreshListener implements Refreshable {
    final MyCouponExpireFragment owner;

    static {
        // Never runs; only keeps a reference to Predicate.
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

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
