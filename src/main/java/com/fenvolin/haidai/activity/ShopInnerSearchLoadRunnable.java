/*
 * Runnable that passes the activity's backTopView to the activity's hideBackTop each time it runs,
 * and keeps no other state.
 */
package com.fenvolin.haidai.activity;

class ShopInnerSearchLoadRunnable implements Runnable {
   final ShopInnerSearchQueryProductResultsActivity activity;

   ShopInnerSearchLoadRunnable(ShopInnerSearchQueryProductResultsActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      activity.hideBackTop(activity.backTopView);
   }
}
