/*
 * Handles the result of the delete-favorites request started from the confirm dialog. On success
 * it discards the pending products kept for rollback. On failure it shows a centred toast and puts
 * those products back through the object reached via outer.this$0.
 */
package com.fenvolin.haidai.adapter;

import android.app.Activity;

import com.fenvolin.haidai.utils.UiUtils;
import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.callback.ActivityCallback;
import com.jalnelix.vap.globalbuy.model.GlobalBuyRequest;

class DeleteCollectCallback extends ActivityCallback<GlobalBuyRequest> {
    final ProductTwoColsEditAdapter$3 outer;

    DeleteCollectCallback(ProductTwoColsEditAdapter$3 this$1,Activity activity) {
        super(activity);
        outer = this$1;
    }

    @Override
    protected void notifySuccess(GlobalBuyRequest jalnelixRequest) {
        // Success only drops the rollback copy; the list itself is left as it is.
        outer.this$0.clearPendingProducts();
    }

    @Override
    protected void notifyError(Status status) {
        UiUtils.showCenterToast(outer.this$0.context, "删除收藏失败，请稍后再试");
        // Failure re-adds the held products so they show in the list again.
        outer.this$0.restorePendingProducts();
    }
}
