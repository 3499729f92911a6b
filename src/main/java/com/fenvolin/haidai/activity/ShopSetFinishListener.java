/*
 * Dialog button handler that dismisses the dialog and then finishes ShopSetActivity without
 * sending any save request.
 */
package com.fenvolin.haidai.activity;

import android.content.DialogInterface;

class ShopSetFinishListener implements DialogInterface.OnClickListener {
   final ShopSetActivity activity;

   ShopSetFinishListener(ShopSetActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
      activity.finish();
   }
}
