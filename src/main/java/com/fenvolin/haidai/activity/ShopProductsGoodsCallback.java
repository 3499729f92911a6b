/*
 * Handles the shop goods request for ShopProductsActivity. On error it stops the refresh indicator
 * for mode 100, or the load-more indicator otherwise, and then asks the activity to check for the
 * empty state. A non-null result passes its item list, its end flag and the mode to showGoods,
 * while a null result goes only to GlobalBuy.e.
 */
package com.fenvolin.haidai.activity;

import android.app.Activity;

import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.callback.ActivityCallback;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.purchase.PurchaseGoodsData;

class ShopProductsGoodsCallback extends ActivityCallback<PurchaseGoodsData> {
   final int mode;
   final ShopProductsActivity activity;

   ShopProductsGoodsCallback(ShopProductsActivity activity, Activity context, int mode) {
      super(context);
      this.activity = activity;
      this.mode = mode;
   }

   @Override
   public void notifyError(Status status) {
      GlobalBuy.e("status" + status.toString());
      if(this.mode == 100) {
         activity.productList.stopRefresh();
      } else {
         activity.productList.stopLoadMore();
      }

      activity.checkEmptyState();
      GlobalBuy.e(status.toString());
   }

   @Override
   public void notifySuccess(PurchaseGoodsData data) {
      if(data == null) {
         GlobalBuy.e("getShopNormalGoods is null!");
      } else {
         GlobalBuy.e("ShopProductsActivity getShopNormalGoods is " + data.toString());
         activity.showGoods(this.mode, data.item_list, data.is_end);
      }
   }
}
