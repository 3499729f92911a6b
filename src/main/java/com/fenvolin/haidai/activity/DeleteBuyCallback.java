/*
 * Receives the result of deleting a purchase request and reaches the detail activity through the
 * dialog listener that started the call.
 */
package com.fenvolin.haidai.activity;

import android.app.Activity;
import android.content.Intent;

import com.fenvolin.haidai.utils.UiUtils;
import com.jalnelix.vap.callback.ActivityCallback;
import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.globalbuy.model.GlobalBuyRequest;

class DeleteBuyCallback extends ActivityCallback<GlobalBuyRequest> {
    final DeleteBuyDialogClickListener owner;

    DeleteBuyCallback(DeleteBuyDialogClickListener this$1,
                      Activity activity) {
        super(activity);
        owner = this$1;
    }

    @Override
    protected void notifySuccess(GlobalBuyRequest result) {
        // On success the local broadcast with the delete action goes out before the detail screen
        // finishes, so receivers registered for that action get it first.
        Intent it = new Intent();
        it.setAction("com.fenvolin.haitao.del_qiugou");
        it.addCategory("android.intent.category.DEFAULT");
        UiUtils.getLocalBroadcastManager(
                owner.listener.activity.context).sendBroadcast(it);
        owner.listener.activity.finish();
    }

    @Override
    protected void notifyError(Status status) {
        // On failure the screen stays open and only a toast is shown.
        UiUtils.showCenterToast(owner.listener.activity.context,
                "删除求购失败，请稍后再试！");
    }
}
