/*
 * Receives the server time for MyLivePulishActivity and passes it to setDateRange with an empty
 * second argument. Errors dismiss the loading dialog and show a toast chosen by status code, using
 * the same code mapping as LiveAddCallback.
 */
package com.fenvolin.haidai.activity;

import android.app.Activity;

import com.fenvolin.haidai.utils.UiUtils;
import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.system.ReSystemServTime;

class ServerTimeCallback extends com.jalnelix.vap.callback.ActivityCallback<ReSystemServTime> {
  final MyLivePulishActivity activity;

  ServerTimeCallback(MyLivePulishActivity myLivePulishActivity, Activity hostActivity) {
    super(hostActivity);
    this.activity = myLivePulishActivity;
  }

  @Override
  protected void notifyError(Status status) {
    GlobalBuy.e("MyLivePulishActivity onActivityError: status = " + status.toString());
    if (activity.loadingDialog != null) {
      activity.loadingDialog.dismiss();
      activity.loadingDialog = null;
    }
    // Code 11 shows the no-network text, 12000 and 10003 show the server's message, and any other
    // code shows the generic failure text.
    if (status.getCode() == 11) {
      UiUtils.showCenterToast(activity.context, "无法连接到网络，请检查后再试");
    } else {
      if (status.getCode() != 12000 && status.getCode() != 10003) {
        UiUtils.showCenterToast(activity.context, "发布失败，请稍后再试!");
      } else {
        UiUtils.showCenterToast(activity.context, status.getMessage());
      }

    }
  }

  @Override
  protected void notifySuccess(ReSystemServTime reSystemServTime) {
    // A null body is only logged, and the loading dialog is not dismissed on this path, unlike on
    // the error path.
    if (reSystemServTime == null) {
      GlobalBuy.e("MyLivePulishActivity onActivityResponse:reSystemServTime = null");
    } else {
      GlobalBuy.e("MyLivePulishActivity onActivityResponse:reSystemServTime = "
          + reSystemServTime.toString());
      if (activity.loadingDialog != null) {
        activity.loadingDialog.dismiss();
        activity.loadingDialog = null;
      }
      activity.setDateRange(reSystemServTime.servTime, "");
    }
  }
}
