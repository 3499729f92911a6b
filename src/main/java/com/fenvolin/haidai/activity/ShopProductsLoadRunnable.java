/*
 * Runnable that calls the activity's hideBackTop with its backTopView each time it runs.
 */
package com.fenvolin.haidai.activity;

class ShopProductsLoadRunnable implements Runnable {
   final ShopProductsActivity activity;

   ShopProductsLoadRunnable(ShopProductsActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      activity.hideBackTop(activity.backTopView);
   }
}
