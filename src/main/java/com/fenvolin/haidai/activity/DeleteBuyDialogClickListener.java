/*
 * Deletes a purchase request once its confirmation dialog is clicked. It sends the confirm
 * listener's bean id to the delete service and passes the result to a DeleteBuyCallback bound to
 * the listener's activity.
 */
package com.fenvolin.haidai.activity;

import com.fenvolin.haidai.dialog.ItemClickCallback;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.purchase.ReqDeletePurchase;

class DeleteBuyDialogClickListener implements ItemClickCallback {
    final DeleteBuyConfirmListener listener;

    DeleteBuyDialogClickListener(DeleteBuyConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(int which) {
        // The button index is ignored. The id is read from the shared confirm listener when the
        // click happens, so this object holds no id of its own.
        ReqDeletePurchase req = new ReqDeletePurchase();
        req.setPurchaseId(listener.bean.id);
        GlobalBuy.getExpectBuyService().deletePurchase(req, new DeleteBuyCallback(this, listener
                .activity));
    }
}
