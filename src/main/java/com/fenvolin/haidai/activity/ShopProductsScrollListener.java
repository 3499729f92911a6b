/*
 * Stores the list's first visible row on ShopProductsActivity during scrolling, and the touch
 * listener reads that same field.
 */
package com.fenvolin.haidai.activity;

import android.widget.AbsListView;

class ShopProductsScrollListener implements AbsListView.OnScrollListener {
   final ShopProductsActivity activity;

   ShopProductsScrollListener(ShopProductsActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
      activity.firstVisibleItem = firstVisibleItem;
      // Rows 0 to 5 hide the view, and only the touch listener shows it again, which it does above
      // row 6, so row 6 itself does neither.
      if(activity.firstVisibleItem < 6) {
         activity.hideBackTop(activity.backTopView);
      }

   }

   @Override
   public void onScrollStateChanged(AbsListView view, int scrollState) {}
}
