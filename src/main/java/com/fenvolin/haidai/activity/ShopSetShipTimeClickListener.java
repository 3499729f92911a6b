package com.fenvolin.haidai.activity;

import android.content.Intent;
import android.view.View;

import com.android.internal.util.Predicate;

/**
 * Opens the shipping-time screen. Request code 101 distinguishes its result from the other
 * pickers.
 */
class ShopSetShipTimeClickListener implements View.OnClickListener {
   final ShopSetActivity activity;

   // Never runs; only references Predicate from the class initializer.
   static {
      if(Boolean.FALSE) {
         System.out.println(Predicate.class);
      }
   }

   ShopSetShipTimeClickListener(ShopSetActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      Intent intent = new Intent(activity.context, ShipTimeActivity.class);
      activity.startActivityForResult(intent, 101);
   }
}
