package com.fenvolin.haidai.activity;

import android.app.Activity;

import com.android.internal.util.Predicate;
import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.callback.ActivityCallback;
import com.jalnelix.vap.globalbuy.GlobalBuy;

/**
 * Result of the tax gross-up setting request. Both outcomes are only logged, with no UI change.
 */
class ShopSetTaxCallback extends ActivityCallback<Object> {
   final ShopSetActivity activity;

   // Never runs; only references Predicate from the class initializer.
   static {
      if(Boolean.FALSE) {
         System.out.println(Predicate.class);
      }
   }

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
