package com.fenvolin.haidai.activity;

import android.content.Intent;
import android.view.View;

import com.android.internal.util.Predicate;

/**
 * Opens the receiving-time description. Request code 102 distinguishes its result from the other
 * pickers.
 */
class ShopSetRecTimeClickListener implements View.OnClickListener {
   final ShopSetActivity activity;

   // Never runs; only references Predicate from the class initializer.
   static {
      if(Boolean.FALSE) {
         System.out.println(Predicate.class);
      }
   }

   ShopSetRecTimeClickListener(ShopSetActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      Intent intent = new Intent(activity.context, RecTimeDesActivity.class);
      activity.startActivityForResult(intent, 102);
   }
}
