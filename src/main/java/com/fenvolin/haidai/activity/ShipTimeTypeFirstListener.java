package com.fenvolin.haidai.activity;

import android.view.View;

import com.android.internal.util.Predicate;

class ShipTimeTypeFirstListener implements View.OnClickListener {
    final ShipTimeActivity activity;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    ShipTimeTypeFirstListener(ShipTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Type 1 is single-select: the hour listener accepts one unit, and the multi-select
        // listener refuses with a toast.
        activity.deliveryType = 1;
        activity.onItemRemoved(activity.deliveryType);
    }
}
