package com.fenvolin.haidai.activity;

import android.view.View;

import com.android.internal.util.Predicate;

class FreeShipPriceClickListener implements View.OnClickListener {
    final ShipPriceDesActivity activity;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    FreeShipPriceClickListener(ShipPriceDesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Sets postage type 1. Saving type 1 never checks the weight or postage fields.
        activity.postageType = 1;
        activity.onItemRemoved(activity.postageType);
    }
}
