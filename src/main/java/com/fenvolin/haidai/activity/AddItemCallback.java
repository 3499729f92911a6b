/*
 * Handles the reply to a publish request on behalf of ProductPublishActivity. Every success, null
 * or not, first sends a local broadcast so product lists can refresh. Only a non-null reply then
 * dismisses the loading dialog and finishes the page. An error dismisses the dialog and shows a
 * toast chosen by the status code.
 */
package com.fenvolin.haidai.activity;

import android.app.Activity;
import android.content.Intent;

import com.fenvolin.haidai.utils.UiUtils;
import com.jalnelix.vap.callback.ActivityCallback;
import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.live.ResLiveAddItem;

class AddItemCallback extends ActivityCallback<ResLiveAddItem> {

    final ProductPublishActivity activity;

    AddItemCallback(ProductPublishActivity activity,Activity hostActivity) {
        super(hostActivity);
        this.activity = activity;
    }

    @Override
    protected void notifySuccess(ResLiveAddItem resLiveAddItem) {

        //通知商品列表更新
        Intent newIntent = new Intent();
        newIntent.setAction("com.fenvolin.haitao.add_new_product");
        newIntent.addCategory(Intent.CATEGORY_DEFAULT);
        UiUtils.getLocalBroadcastManager(activity.context).sendBroadcast(newIntent);

        // A null reply leaves the dialog showing and the page open, although the broadcast above
        // has already gone out.
        if (null == resLiveAddItem) {
            GlobalBuy.e("ProductPublishActivity onActivityResponse:resLiveAddItem = null");
        } else {
            GlobalBuy.e("ProductPublishActivity onActivityResponse:resLiveAddItem = " + resLiveAddItem.toString());
            if (activity.loadingDialog != null) {
                activity.loadingDialog.dismiss();
                // Nulling the field stops a later callback from dismissing the same dialog a
                // second time.
                activity.loadingDialog = null;
            }
            activity.finish();
        }
    }

    @Override
    protected void notifyError(Status status) {
        GlobalBuy.e("ProductPublishActivity onActivityError:status = " + status.toString());
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
            activity.loadingDialog = null;
        }
        // Status code 11 gets the no-network message, and every other code gets the generic
        // publish-failed message.
        if (status.getCode() == 11) {
            UiUtils.showCenterToast(activity.context, "无法连接到网络，请检查后再试");
        } else {
            UiUtils.showCenterToast(activity.context, "商品发布失败，请稍后再试!");
        }
    }
}
