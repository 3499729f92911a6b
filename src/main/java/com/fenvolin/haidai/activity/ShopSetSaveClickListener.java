/*
 * Checks the shop settings and sends them through the user service's updateShopInfo. A
 * recommendation longer than 40 characters, or an empty video link, only shows a toast and sends
 * nothing.
 */
package com.fenvolin.haidai.activity;

import android.text.TextUtils;
import android.view.View;

import com.fenvolin.haidai.dialog.LoadingDialog;
import com.fenvolin.haidai.utils.UiUtils;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.user.ReqUserUpdateShop;

class ShopSetSaveClickListener implements View.OnClickListener {
   final ShopSetActivity activity;

   ShopSetSaveClickListener(ShopSetActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      // A null recommendation passes this check; for example, 40 characters passes and 41 fails.
      if(activity.recommend == null || activity.recommend.length() <= 40) {
         if(!TextUtils.isEmpty(activity.meipaiVideo)) {
            ReqUserUpdateShop request = new ReqUserUpdateShop();
            String sellerId = activity.getIntent().getStringExtra("sellerID");
            request.setSellerId(sellerId);
            String recommend = activity.recommend;
            request.setRecommendInfo(recommend);
            String videoUrl = activity.meipaiVideo;
            request.setMeipaiWebUrl(videoUrl);
            // The request is sent before the dialog is shown, and ShopSetSaveCallback dismisses
            // the dialog when the save succeeds.
            GlobalBuy.getUserService().updateShopInfo(request, new ShopSetSaveCallback(this, activity));
            // The dialog is created once and reused across saves until the callback clears it.
            if(activity.progressDialog == null) {
               LoadingDialog dialog = new LoadingDialog(activity.context);
               activity.progressDialog = dialog;
            }

            activity.progressDialog.showWithMessage("正在保存，请稍后...");
         } else {
            UiUtils.showCenterToast(activity.context, "视频不能为空");
         }
      } else {
         UiUtils.showCenterToast(activity.context, "自我推荐最多40个字。");
      }
   }
}
