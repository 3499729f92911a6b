/*
 * Handles the tap that starts a new dynamic post from MyDynamicActivity. When the stored flag
 * key_show_add_dynamic_warn_buyer is true, or was never stored, a rules dialog comes first and
 * only its confirm button opens AddImagesActivity. Otherwise AddImagesActivity opens at once.
 * Nothing here writes that flag, so the dialog returns on every tap until other code clears it.
 */
package com.fenvolin.haidai.activity;

import android.content.Intent;
import android.view.View;

import com.fenvolin.haidai.events.CacheManager;
import com.fenvolin.haidai.dialog.BaseAlertDialog;
import com.fenvolin.haidai.dialog.OnDialogViewClickListener;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.haidai.utils.PreferenceStore;
import com.fenvolin.lib.analysis.TrackEvent;

class AddDynamicClickListener implements View.OnClickListener {

  final MyDynamicActivity activity;

  AddDynamicClickListener(MyDynamicActivity myDynamicActivity) {
    activity = myDynamicActivity;
  }

  @Override
  public void onClick(View v) {
    // The third argument is the default, so the warning shows when the key has never been stored.
    if (PreferenceStore.getBoolean2(activity.context, "key_show_add_dynamic_warn_buyer", true)) {
      BaseAlertDialog
          .newInstance()
          .setTitle("提示")
          .setMessage("通过动态你可以分享自己的代购经历、海淘心得、推荐好物等。严禁发布广告、色情、反动等违规内容，系统会自动屏蔽此类内容，同时该用户将被永久禁止发布动态")
          .setNegativeText("取消")
          .setPositiveText("确定")
          .setOnDialogViewClickListener(
              new OnDialogViewClickListener() {
                // The dialog is dismissed before the next screen starts. The extras here match the
                // direct branch below and must be kept in step with it.
                public void onConfirmClickListener(BaseAlertDialog dialog) {
                  dialog.dismissDialog();
                  Intent intent = new Intent();
                  intent.setClass(activity.context, AddImagesActivity.class);
                  intent.putExtra("max", 9);
                  intent.putExtra("from", "from_publish_dialog");
                  intent.putExtra("userlog_type", "dynamictab");
                  activity.context.startActivity(intent);
                }

                // Cancel only closes the dialog; the tracking event below is still sent.
                public void onDismissClickListener(BaseAlertDialog dialog) {
                  dialog.dismissDialog();
                }
              }).show(activity);
    } else {
      Intent intent = new Intent();
      intent.setClass(activity.context, AddImagesActivity.class);
      intent.putExtra("max", 9);
      intent.putExtra("from", "from_publish_dialog");
      intent.putExtra("userlog_type", "dynamictab");
      activity.context.startActivity(intent);
    }
    // This event is built on every tap, in both branches and whatever the dialog answer, then
    // handed to CacheManager with the activity's context.
    TrackEvent AddDynamicEvent = new TrackEvent();
    AddDynamicEvent.setSource("");
    AddDynamicEvent.setPage("shopdynamic");
    AddDynamicEvent.setEventId("ADD_DYNAMIC");
    AddDynamicEvent.setArgs("");
    AddDynamicEvent.setExtra("");
    AddDynamicEvent.setTime(System.currentTimeMillis());
    AddDynamicEvent.setUserId(AuthorityUtils.getUserId());
    CacheManager.initWithConfig(activity.context, AddDynamicEvent);
  }

}
