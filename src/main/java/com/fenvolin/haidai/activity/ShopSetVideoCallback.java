/*
 * Result handler for the setShopProvideVideo request made by ShopSetActivity, and it changes no
 * activity state. On success it passes a fixed message to GlobalBuy.e. On failure it passes the
 * prefix joined directly to the status text, with no separator between them.
 */
package com.fenvolin.haidai.activity;

import android.app.Activity;

import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.callback.ActivityCallback;
import com.jalnelix.vap.globalbuy.GlobalBuy;

class ShopSetVideoCallback extends ActivityCallback<Object> {
   final ShopSetActivity activity;

   ShopSetVideoCallback(ShopSetActivity activity, Activity context) {
      super(context);
      this.activity = activity;
   }

   @Override
   public void notifyError(Status status) {
      StringBuilder builder = (new StringBuilder()).append("setShopProvideVideo failed!");
      String statusText = status.toString();
      String message = builder.append(statusText).toString();
      GlobalBuy.e(message);
   }

   @Override
   public void notifySuccess(Object result) {
      GlobalBuy.e("setShopProvideVideo success!");
   }
}
