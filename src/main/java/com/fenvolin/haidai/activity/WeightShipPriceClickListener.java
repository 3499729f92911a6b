/*
 * Chooses postage type 2, the weight-based option whose two fields ShipPriceSaveListener checks
 * together, and passes it to onItemRemoved.
 */
package com.fenvolin.haidai.activity;

import android.view.View;

class WeightShipPriceClickListener implements View.OnClickListener {
    final ShipPriceDesActivity activity;

    WeightShipPriceClickListener(ShipPriceDesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.postageType = 2;
        activity.onItemRemoved(activity.postageType);
    }
}
