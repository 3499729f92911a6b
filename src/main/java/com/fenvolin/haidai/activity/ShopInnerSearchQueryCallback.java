/*
 * Receives the result of an in-shop product search and updates the list of
 * ShopInnerSearchQueryProductResultsActivity. The mode given at construction picks which list
 * indicator is stopped: 100 ends the refresh, and any other value ends load-more. On failure or a
 * null result, modes 100 and 101 show the activity's empty state when the adapter is missing or
 * has no rows. A non-null result is passed to showProducts with the same mode and its isEnd flag.
 */
package com.fenvolin.haidai.activity;

import android.app.Activity;

import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.callback.ActivityCallback;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.search.ReSearchShopItems;

class ShopInnerSearchQueryCallback extends ActivityCallback<ReSearchShopItems> {
   final int mode;
   final ShopInnerSearchQueryProductResultsActivity activity;

   ShopInnerSearchQueryCallback(ShopInnerSearchQueryProductResultsActivity activity, Activity context, int mode) {
      super(context);
      this.activity = activity;
      this.mode = mode;
   }

   @Override
   protected void notifyError(Status status) {
      GlobalBuy.e("ShopInnerSearchQueryProductResultsActivity onActivityError status = " + status.toString());
      if(this.mode == 100) {
         activity.productList.stopRefresh();
      } else {
         activity.productList.stopLoadMore();
      }

      // Cases 100 and 101 share one check, and any other mode leaves the screen as it is once the
      // indicator has stopped.
      switch(this.mode) {
      case 100:
      case 101:
         if(activity.productAdapter == null || activity.productAdapter.getCount() == 0) {
            activity.showEmptyState();
         }
      default:
      }
   }

   @Override
   protected void notifySuccess(ReSearchShopItems items) {
      if(items == null) {
         GlobalBuy.e("ShopInnerSearchQueryProductResultsActivity onActivityResponse reSearchShopItems = null");
         if(this.mode == 100) {
            activity.productList.stopRefresh();
         } else {
            activity.productList.stopLoadMore();
         }
         // This is the same empty-state rule as the error path; for example, mode 101 with an
         // adapter of zero rows shows the empty state.
         if((this.mode == 100 || this.mode == 101) && (activity.productAdapter == null || activity.productAdapter.getCount() == 0)) {
            activity.showEmptyState();
         }
      } else {
         // reqId is updated on every non-null response, before the items are handed to the
         // list.
         activity.reqId = items.reqID;
         GlobalBuy.e("ShopInnerSearchQueryProductResultsActivity onActivityResponse reSearchShopItems = " + items.toString());
         activity.showProducts(this.mode, items, items.isEnd);
      }
   }
}
