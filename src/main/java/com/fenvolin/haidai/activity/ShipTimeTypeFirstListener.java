/*
 * Switches the delivery time screen to type 1, the single-unit mode, and hands the new type to
 * onItemRemoved.
 */
package com.fenvolin.haidai.activity;

import android.view.View;

class ShipTimeTypeFirstListener implements View.OnClickListener {
    final ShipTimeActivity activity;

    ShipTimeTypeFirstListener(ShipTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.deliveryType = 1;
        activity.onItemRemoved(activity.deliveryType);
    }
}
