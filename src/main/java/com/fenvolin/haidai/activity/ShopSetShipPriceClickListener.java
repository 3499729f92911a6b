/*
 * Click handler that opens ShipPriceDesActivity for a result with request code 100, the code
 * ShopSetActivity receives when that screen returns.
 */
package com.fenvolin.haidai.activity;

import android.content.Intent;
import android.view.View;

class ShopSetShipPriceClickListener implements View.OnClickListener {
   final ShopSetActivity activity;

   ShopSetShipPriceClickListener(ShopSetActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      Intent intent = new Intent(activity.context, ShipPriceDesActivity.class);
      activity.startActivityForResult(intent, 100);
   }
}
