/*
 * Completes the receive-time save started by ReceiveTimeSaveListener. Both outcomes first dismiss
 * the activity's loading dialog and drop it. Success hands a display string back under
 * shop_rec_time with result code -1, which is Activity.RESULT_OK, and finishes the activity.
 * Failure keeps the screen open and toasts a message chosen from the status code.
 */
package com.fenvolin.haidai.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.fenvolin.haidai.utils.UiUtils;
import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.callback.ActivityCallback;
import com.jalnelix.vap.globalbuy.GlobalBuy;

class ReceiveTimeCallback extends ActivityCallback<Object> {
    final ReceiveTimeSaveListener parent;

    ReceiveTimeCallback(ReceiveTimeSaveListener parent, Activity activity) {
        super(activity);
        this.parent = parent;
    }

    @Override
    public void notifySuccess(Object rspShopDescription) {
        if (this.parent.activity.loadingDialog != null) {
            this.parent.activity.loadingDialog.dismiss();
            // Clearing the field makes the next save create a new LoadingDialog instead of reusing
            // the dismissed one.
            this.parent.activity.loadingDialog = null;
        }
        GlobalBuy.e("setReceiveTime success!");
        Intent intent = new Intent();
        // If both fields are empty, the caller gets the not-filled text. Otherwise it gets min-max
        // plus a days-to-receive suffix, so minDays 3 and maxDays 7 give 3-7天收货.
        intent.putExtra("shop_rec_time", (TextUtils.isEmpty(this.parent.activity.minDays) && TextUtils.isEmpty(this.parent.activity.maxDays) ? "未填写" : this.parent.activity.minDays + "-" + this.parent.activity.maxDays + "天收货"));
        this.parent.activity.setResult(-1, intent);
        this.parent.activity.finish();
    }

    @Override
    public void notifyError(Status status) {
        if (this.parent.activity.loadingDialog != null) {
            this.parent.activity.loadingDialog.dismiss();
            this.parent.activity.loadingDialog = null;
        }
        GlobalBuy.e("setReceiveTime failed!" + status.toString());
        // Code 11 gets a fixed no-network message, code 12000 shows the status's own message, and
        // any other code gets a generic save-failed text.
        if (status.getCode() == 11) {
            UiUtils.showCenterToast(this.parent.activity.context, "无法连接到网络，请检查后再试");
        } else if (status.getCode() == 12000) {
            UiUtils.showCenterToast(this.parent.activity.context, status.getMessage());
        } else {
            UiUtils.showCenterToast(this.parent.activity.context, "保存失败，请稍后再试!");
        }
    }
}
