/*
 * Handles the server reply to submitting a price quote for a purchase request. On success it
 * broadcasts a local notice, closes the loading dialog, shows a toast, may open the request's
 * detail page and finishes the quote screen. On failure it only closes the dialog and shows an
 * error toast.
 */
package com.fenvolin.haidai.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.fenvolin.haidai.utils.UiUtils;
import com.jalnelix.vap.callback.ActivityCallback;
import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.globalbuy.model.purchase.IdResult;

class AddQiugouPriceCallback extends ActivityCallback<IdResult> {

    final QiugouPricePublishActivity activity;

    AddQiugouPriceCallback(QiugouPricePublishActivity activity,
                           Activity hostActivity) {
        super(hostActivity);
        this.activity = activity;
    }

    @Override
    protected void notifySuccess(IdResult result) {

        // A null result is routed to notifyError, so the dialog is still dismissed and the failure
        // toast is shown.
        if (result == null) {
            notifyError(null);
            return;
        }
        Intent it = new Intent();
        it.setAction("com.fenvolin.haitao.add_qiugou_price");
        it.addCategory("android.intent.category.DEFAULT");
        UiUtils.getLocalBroadcastManager(this.activity.context).sendBroadcast(it);
        // Setting the field to null after dismiss lets both handlers use the same null check on
        // the dialog.
        if (this.activity.loadingDialog != null) {
            this.activity.loadingDialog.dismiss();
            this.activity.loadingDialog = null;
        }
        UiUtils.showCenterToast(this.activity.context, "报价成功");
        // The returned id only decides whether the detail page opens. The page itself is opened
        // with the activity's purchaseId, not with result.id.
        if (!TextUtils.isEmpty(result.id)) {

            Intent intent = new Intent(this.activity.context,
                    QiugouDetailActivity.class);
            intent.putExtra("qiugou_id", this.activity.purchaseId);
            this.activity.context.startActivity(intent);
        }
        this.activity.finish();
    }

    @Override
    protected void notifyError(Status status) {
        if (this.activity.loadingDialog != null) {
            this.activity.loadingDialog.dismiss();
            this.activity.loadingDialog = null;
        }
        UiUtils.showCenterToast(this.activity.context, "报价发布失败，请稍后再试!");
    }
}
