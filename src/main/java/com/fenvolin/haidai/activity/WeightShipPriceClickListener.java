package com.fenvolin.haidai.activity;

import android.view.View;

import com.android.internal.util.Predicate;

class WeightShipPriceClickListener implements View.OnClickListener {
    final ShipPriceDesActivity activity;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    WeightShipPriceClickListener(ShipPriceDesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Sets postage type 2. Saving type 2 needs weight and postage together once either one is
        // filled.
        activity.postageType = 2;
        activity.onItemRemoved(activity.postageType);
    }
}
