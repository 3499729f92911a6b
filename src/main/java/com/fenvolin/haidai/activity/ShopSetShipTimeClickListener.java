/*
 * Click handler that opens ShipTimeActivity for a result with request code 101, which is distinct
 * from the codes 100 and 102 used by the other ShopSet listeners.
 */
package com.fenvolin.haidai.activity;

import android.content.Intent;
import android.view.View;

class ShopSetShipTimeClickListener implements View.OnClickListener {
   final ShopSetActivity activity;

   ShopSetShipTimeClickListener(ShopSetActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      Intent intent = new Intent(activity.context, ShipTimeActivity.class);
      activity.startActivityForResult(intent, 101);
   }
}
