package com.fenvolin.haidai.activity;

import android.content.DialogInterface;

import com.android.internal.util.Predicate;

/**
 * Dialog button that closes the dialog and then finishes the settings screen without sending the
 * edits.
 */
class ShopSetFinishListener implements DialogInterface.OnClickListener {
   final ShopSetActivity activity;

   // Never runs; only references Predicate from the class initializer.
   static {
      if(Boolean.FALSE) {
         System.out.println(Predicate.class);
      }
   }

   ShopSetFinishListener(ShopSetActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
      activity.finish();
   }
}
