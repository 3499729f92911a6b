/*
 * Handles the server reply to publishing a purchase request, dismissing the loading dialog in both
 * handlers. On success it shows a toast, opens the new request's detail page when an id came back,
 * broadcasts the add action and finishes the form. On failure it shows a message chosen by status
 * code.
 */
package com.fenvolin.haidai.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.fenvolin.haidai.utils.UiUtils;
import com.jalnelix.vap.callback.ActivityCallback;
import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.globalbuy.model.purchase.IdResult;

class PublishQiugouCallback extends ActivityCallback<IdResult> {

    final QiugouPublishActivity activity;

    PublishQiugouCallback(QiugouPublishActivity activity1, Activity activity) {
        super(activity);
        this.activity = activity1;
    }

    @Override
    protected void notifySuccess(IdResult result) {

        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
            activity.loadingDialog = null;
        }
        // A null result counts as a failure. It is reported after the dialog is closed, using the
        // generic retry message.
        if (result == null) {
            UiUtils.showCenterToast(activity.context, "求购发布失败，请稍后再试!");
            return;
        }
        UiUtils.showCenterToast(activity.context, "发布成功");
        // The detail page opens only for a non-empty id. The broadcast and finish happen in either
        // case.
        if (!TextUtils.isEmpty(result.id)) {
            Intent it = new Intent(activity.context,
                    QiugouDetailActivity.class);
            it.putExtra("qiugou_id", result.id);
            activity.context.startActivity(it);
        }
        Intent it = new Intent();
        it.setAction("com.fenvolin.haitao.add_qiugou");
        it.addCategory("android.intent.category.DEFAULT");
        UiUtils.getLocalBroadcastManager(activity.context).sendBroadcast(it);
        activity.finish();
    }

    @Override
    protected void notifyError(Status status) {

        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
            activity.loadingDialog = null;
        }
        // Status codes 11 and 16 get the message asking the user to check the phone network. Any
        // other code gets the generic retry message.
        if (status.getCode() == 11 || status.getCode() == 16) {
            UiUtils.showCenterToast(activity.context, "发布失败，请检查手机网络后重试");
        } else {
            UiUtils.showCenterToast(activity.context, "求购发布失败，请稍后再试!");
        }
    }
}
