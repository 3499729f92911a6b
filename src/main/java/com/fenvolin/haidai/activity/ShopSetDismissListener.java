/*
 * Dialog button handler for ShopSetActivity that only dismisses the dialog and leaves the activity
 * open, unlike ShopSetFinishListener.
 */
package com.fenvolin.haidai.activity;

import android.content.DialogInterface;

class ShopSetDismissListener implements DialogInterface.OnClickListener {
   final ShopSetActivity activity;

   ShopSetDismissListener(ShopSetActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
   }
}
