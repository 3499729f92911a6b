package com.fenvolin.haidai.activity;

import android.content.Intent;
import android.view.View;

import com.android.internal.util.Predicate;

/**
 * Opens the shipping-price description. Request code 100 lets onActivityResult tell this result
 * apart.
 */
class ShopSetShipPriceClickListener implements View.OnClickListener {
   final ShopSetActivity activity;

   // Never runs; only references Predicate from the class initializer.
   static {
      if(Boolean.FALSE) {
         System.out.println(Predicate.class);
      }
   }

   ShopSetShipPriceClickListener(ShopSetActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      Intent intent = new Intent(activity.context, ShipPriceDesActivity.class);
      activity.startActivityForResult(intent, 100);
   }
}
