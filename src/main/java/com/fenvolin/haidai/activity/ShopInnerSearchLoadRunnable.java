package com.fenvolin.haidai.activity;

import com.android.internal.util.Predicate;

/**
 * Runnable that hides the back-to-top button of the in-shop search results screen whenever a
 * handler runs it.
 */
class ShopInnerSearchLoadRunnable implements Runnable {
   final ShopInnerSearchQueryProductResultsActivity activity;

   // Never runs; only references Predicate from the class initializer.
   static {
      if(Boolean.FALSE) {
         System.out.println(Predicate.class);
      }
   }

   ShopInnerSearchLoadRunnable(ShopInnerSearchQueryProductResultsActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      activity.hideBackTop(activity.backTopView);
   }
}
