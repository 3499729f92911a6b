package com.fenvolin.haidai.activity;

import android.content.DialogInterface;

import com.android.internal.util.Predicate;

/**
 * Dialog button that only closes the dialog and keeps the settings screen open.
 */
class ShopSetDismissListener implements DialogInterface.OnClickListener {
   final ShopSetActivity activity;

   // Never runs; only references Predicate from the class initializer.
   static {
      if(Boolean.FALSE) {
         System.out.println(Predicate.class);
      }
   }

   ShopSetDismissListener(ShopSetActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
   }
}
