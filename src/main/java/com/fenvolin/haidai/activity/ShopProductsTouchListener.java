/*
 * Drives the back-to-top view from touches on the product list, sharing lastTouchY,
 * firstVisibleItem and scrollRunnable with ShopProductsActivity.
 */
package com.fenvolin.haidai.activity;

import android.view.MotionEvent;
import android.view.View;

class ShopProductsTouchListener implements View.OnTouchListener {
   final ShopProductsActivity activity;

   ShopProductsTouchListener(ShopProductsActivity activity) {
      this.activity = activity;
   }

   @Override
   public boolean onTouch(View view, MotionEvent event) {
      switch(event.getAction()) {
      // Down (0) records the start Y. Up (1) schedules scrollRunnable 1000 ms later if the view is
      // visible. Move (2) first cancels any pending run.
      case 0:
         activity.lastTouchY = event.getRawY();
         break;
      case 1:
         if(activity.backTopVisible) {
            activity.handler.postDelayed(activity.scrollRunnable, 1000L);
         }
         break;
      case 2:
         activity.handler.removeCallbacks(activity.scrollRunnable);
         float rawY = event.getRawY();
         // For example, lastTouchY 300 and rawY 340 at row 8 shows the view.
         if(activity.firstVisibleItem > 6 && rawY > activity.lastTouchY) {
            activity.showBackTop(activity.backTopView);
         }

         activity.lastTouchY = rawY;
         break;
      default:
         break;
      }
      // Returning false leaves the event to the list, so scrolling still works.
      return false;
   }
}
