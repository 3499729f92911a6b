/*
 * Completes the save started by ShopSetSaveClickListener. On success it closes the activity's
 * progress dialog and returns recommend_text and meipai_link with result code -1 (RESULT_OK). It
 * then finishes ShopSetActivity. On failure it reports code 104 to onRequestError.
 */
package com.fenvolin.haidai.activity;

import android.app.Activity;
import android.content.Intent;

import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.callback.ActivityCallback;
import com.jalnelix.vap.globalbuy.model.GlobalBuyRequest;

class ShopSetSaveCallback extends ActivityCallback<GlobalBuyRequest> {
   final ShopSetSaveClickListener owner;

   ShopSetSaveCallback(ShopSetSaveClickListener owner, Activity context) {
      super(context);
      this.owner = owner;
   }

   @Override
   protected void notifyError(Status status) {
      owner.activity.onRequestError(104, status);
   }

   @Override
   protected void notifySuccess(GlobalBuyRequest result) {
      if(owner.activity.progressDialog != null) {
         owner.activity.progressDialog.dismiss();
         // Clearing the field makes the click listener build a fresh dialog on the next save.
         owner.activity.progressDialog = null;
      }

      Intent data = new Intent();
      String recommend = owner.activity.recommend;
      data.putExtra("recommend_text", recommend);
      String videoUrl = owner.activity.meipaiVideo;
      data.putExtra("meipai_link", videoUrl);
      owner.activity.setResult(-1, data);
      owner.activity.finish();
   }
}
