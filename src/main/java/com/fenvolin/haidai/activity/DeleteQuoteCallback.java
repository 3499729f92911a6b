/*
 * Handles the reply to deleting a single quote, where the delete was started by
 * QuoteDeleteHandler.
 */
package com.fenvolin.haidai.activity;

import android.app.Activity;
import android.content.Intent;

import com.fenvolin.haidai.utils.UiUtils;
import com.jalnelix.vap.callback.ActivityCallback;
import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.globalbuy.model.GlobalBuyRequest;

class DeleteQuoteCallback extends ActivityCallback<GlobalBuyRequest> {
    final QuoteDeleteHandler owner;

    DeleteQuoteCallback(QuoteDeleteHandler owner, Activity activity) {
        super(activity);
        this.owner = owner;
    }

    @Override
    protected void notifySuccess(GlobalBuyRequest result) {

        // On success it broadcasts the quote-deleted action locally, then calls onItemRemoved with
        // 100, the same argument that UpdateBuyStatusCallback passes.
        Intent it = new Intent();
        it.setAction("com.fenvolin.haitao.del_qiugou_price");
        it.addCategory("android.intent.category.DEFAULT");
        UiUtils.getLocalBroadcastManager(
                owner.activity.context).sendBroadcast(it);
        owner.activity.onItemRemoved(100);
    }

    @Override
    protected void notifyError(Status status) {
        // On failure the list is left unchanged and only a toast is shown.
        UiUtils.showCenterToast(owner.activity.context,
                "删除报价失败，请稍后再试！");
    }
}
