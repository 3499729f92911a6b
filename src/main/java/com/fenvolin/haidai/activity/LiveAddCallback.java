/*
 * Handles the reply to a live add or update request sent from MyLivePulishActivity. Every outcome
 * first dismisses and clears the activity's loadingDialog. Failures end in a toast. A non-null
 * reply broadcasts the add_live action, opens LiveDetailActivity in preview mode for the returned
 * id, and finishes the publish screen.
 */
package com.fenvolin.haidai.activity;

import android.app.Activity;
import android.content.Intent;

import com.fenvolin.haidai.utils.UiUtils;
import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.live.ResLiveAddUpdate;

class LiveAddCallback extends com.jalnelix.vap.callback.ActivityCallback<ResLiveAddUpdate> {
  final MyLivePulishActivity activity;

  LiveAddCallback(MyLivePulishActivity myLivePulishActivity, Activity activity) {
    super(activity);
    this.activity = myLivePulishActivity;
  }

  @Override
  protected void notifyError(Status status) {
    GlobalBuy.e("MyLivePublishActivity:onActivityError:" + status.toString());
    if (this.activity.loadingDialog != null) {
      this.activity.loadingDialog.dismiss();
      // Clearing the field lets later callbacks see that no dialog is open and skip a second
      // dismiss.
      this.activity.loadingDialog = null;
    }
    // Code 11 gets a fixed network message, 12000 and 10003 show the server's own message, and any
    // other code shows the generic failure text.
    if (status.getCode() == 11) {
      UiUtils.showCenterToast(this.activity.context, "无法连接到网络，请检查后再试");
    } else if (status.getCode() == 12000 || status.getCode() == 10003) {
      UiUtils.showCenterToast(this.activity.context, status.getMessage());
    } else {
      UiUtils.showCenterToast(this.activity.context, "发布失败，请稍后再试!");
    }
  }

  @Override
  protected void notifySuccess(ResLiveAddUpdate resLiveAddUpdate) {
    // A success with no body is treated as a failure and shows the same generic toast.
    if (resLiveAddUpdate == null) {
      GlobalBuy.e("MyLivePublishActivity: resLiveAddUpdate = null");
      if (this.activity.loadingDialog != null) {
        this.activity.loadingDialog.dismiss();
        this.activity.loadingDialog = null;
      }
      UiUtils.showCenterToast(this.activity.context, "发布失败，请稍后再试!");
    } else {
      GlobalBuy.e("MyLivePublishActivity:resLiveAddUpdate" + resLiveAddUpdate.toString());
      if (this.activity.loadingDialog != null) {
        this.activity.loadingDialog.dismiss();
        this.activity.loadingDialog = null;
      }
      Intent local = new Intent();
      // The broadcast goes out with the DEFAULT category, so receivers must match both the action
      // and that category.
      local.setAction("com.fenvolin.haitao.add_live");
      local.addCategory("android.intent.category.DEFAULT");
      UiUtils.getLocalBroadcastManager(this.activity.context).sendBroadcast(local);

      // finish() runs after startActivity, so Back from the detail screen does not return to the
      // publish form.
      Intent detailIntent = new Intent(this.activity.context, LiveDetailActivity.class);
      detailIntent.putExtra("id", resLiveAddUpdate.id);
      detailIntent.putExtra("preview", true);
      this.activity.context.startActivity(detailIntent);
      this.activity.finish();
    }
  }
}
