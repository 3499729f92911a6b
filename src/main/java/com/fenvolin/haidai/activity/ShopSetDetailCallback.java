/*
 * Routes the shop detail request to ShopSetActivity. Failures go to onRequestError with code 103,
 * a non-null ShopDetailData goes to applyShopDetail, and a null result is ignored.
 */
package com.fenvolin.haidai.activity;

import android.app.Activity;

import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.callback.ActivityCallback;
import com.jalnelix.vap.globalbuy.model.shop.ShopDetailData;

class ShopSetDetailCallback extends ActivityCallback<ShopDetailData> {
   final ShopSetActivity activity;

   ShopSetDetailCallback(ShopSetActivity activity, Activity context) {
      super(context);
      this.activity = activity;
   }

   @Override
   protected void notifyError(Status status) {
      activity.onRequestError(103, status);
   }

   @Override
   protected void notifySuccess(ShopDetailData data) {
      if(data != null) {
         activity.applyShopDetail(data);
      }

   }
}
