/*
 * Switches the delivery time screen to type 2, the multi-unit mode, and hands the new type to
 * onItemRemoved.
 */
package com.fenvolin.haidai.activity;

import android.view.View;

class ShipTimeTypeSecondListener implements View.OnClickListener {
    final ShipTimeActivity activity;

    ShipTimeTypeSecondListener(ShipTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.deliveryType = 2;
        activity.onItemRemoved(activity.deliveryType);
    }
}
