/*
 * Finishes the delivery-time save started by ShipTimeSaveListener. Either way the shared loading
 * dialog is dismissed and cleared. On success the summary the listener built is returned under
 * "shop_ship_time" with RESULT_OK and the screen closes. On failure a toast explains the error and
 * the screen stays open.
 */
package com.fenvolin.haidai.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.fenvolin.haidai.utils.UiUtils;
import com.jalnelix.vap.callback.ActivityCallback;
import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.globalbuy.GlobalBuy;

class ShipTimeSaveCallback extends ActivityCallback<Object> {
    final ShipTimeSaveListener outer;

    ShipTimeSaveCallback(ShipTimeSaveListener outer, Activity activity) {
        super(activity);
        this.outer = outer;
    }

    @Override
    public void notifySuccess(Object data) {
        if (outer.activity.loadingDialog != null) {
            outer.activity.loadingDialog.dismiss();
            outer.activity.loadingDialog = null;
        }
        Intent intent = new Intent();
        intent.putExtra("shop_ship_time", outer.activity.timeText);
        // The listener sets timeText to the summary or a placeholder before sending the request.
        Log.e("ShipTime11", outer.activity.timeText.toString());
        outer.activity.setResult(Activity.RESULT_OK, intent);
        outer.activity.finish();
        GlobalBuy.e("setDeliveryTime success!");

    }

    @Override
    public void notifyError(Status status) {
        if (outer.activity.loadingDialog != null) {
            outer.activity.loadingDialog.dismiss();
            outer.activity.loadingDialog = null;
        }
        GlobalBuy.e("setDeliveryTime failed!" + status.toString());
        // Same mapping as the postage save: 11 gives the network text, 12000 the server message,
        // anything else the generic text.
        if (status.getCode() == 11) {
            UiUtils.showCenterToast(outer.activity.context, "无法连接到网络，请检查后再试");

        } else if (status.getCode() == 12000) {
            UiUtils.showCenterToast(outer.activity.context, status.getMessage());
        } else {
            UiUtils.showCenterToast(outer.activity.context, "保存失败，请稍后再试!");
        }
    }
}
