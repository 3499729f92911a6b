/*
 * Click handler that opens RecTimeDesActivity for a result with request code 102, the code
 * ShopSetActivity sees when that screen returns.
 */
package com.fenvolin.haidai.activity;

import android.content.Intent;
import android.view.View;

class ShopSetRecTimeClickListener implements View.OnClickListener {
   final ShopSetActivity activity;

   ShopSetRecTimeClickListener(ShopSetActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      Intent intent = new Intent(activity.context, RecTimeDesActivity.class);
      activity.startActivityForResult(intent, 102);
   }
}
