package com.fenvolin.haidai.activity;

import com.android.internal.util.Predicate;

/**
 * Runnable that hides the back-to-top button of the shop products list when a handler runs it.
 */
class ShopProductsLoadRunnable implements Runnable {
   final ShopProductsActivity activity;

   // Never runs; only references Predicate from the class initializer.
   static {
      if(Boolean.FALSE) {
         System.out.println(Predicate.class);
      }
   }

   ShopProductsLoadRunnable(ShopProductsActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      activity.hideBackTop(activity.backTopView);
   }
}
