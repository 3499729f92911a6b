/*
 * Chooses postage type 1, the option that ShipPriceSaveCallback reports using freePostageText, and
 * passes it to the activity's onItemRemoved.
 */
package com.fenvolin.haidai.activity;

import android.view.View;

class FreeShipPriceClickListener implements View.OnClickListener {
    final ShipPriceDesActivity activity;

    FreeShipPriceClickListener(ShipPriceDesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.postageType = 1;
        activity.onItemRemoved(activity.postageType);
    }
}
