/*
 * Result handler for the setShopTaxGrossUp request made by ShopSetActivity, and it changes no
 * state. On success it sends a fixed message to GlobalBuy.e. On failure it sends the prefix with
 * the status text appended directly after it.
 */
package com.fenvolin.haidai.activity;

import android.app.Activity;

import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.callback.ActivityCallback;
import com.jalnelix.vap.globalbuy.GlobalBuy;

class ShopSetTaxCallback extends ActivityCallback<Object> {
   final ShopSetActivity activity;

   ShopSetTaxCallback(ShopSetActivity activity, Activity context) {
      super(context);
      this.activity = activity;
   }

   @Override
   public void notifyError(Status status) {
      StringBuilder builder = (new StringBuilder()).append("setShopTaxGrossUp failed!");
      String statusText = status.toString();
      String message = builder.append(statusText).toString();
      GlobalBuy.e(message);
   }

   @Override
   public void notifySuccess(Object result) {
      GlobalBuy.e("setShopTaxGrossUp success");
   }
}
