/*
 * Confirmation callback for deleting a live. Whatever position is clicked, it builds a ReqLive
 * from the bound bean's shop and line ids and the activity's request id. It then sends that
 * request to the live service's delete call.
 */
package com.fenvolin.haidai.activity;

import com.fenvolin.haidai.dialog.ItemClickCallback;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.live.ReqLive;

class LiveDeleteConfirmListener implements ItemClickCallback {

    final LiveDeleteClickListener listener;

    LiveDeleteConfirmListener(LiveDeleteClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(int position) {
        ReqLive reqLive = new ReqLive();
        reqLive.setSellerId(listener.bean.shopId);
        reqLive.setLineId(listener.bean.id);
        reqLive.setReqID(listener.activity.requestId);
        GlobalBuy.getLiveService().deleteLive(
                reqLive,
                new LiveDeleteCallback2(this, listener.activity));

    }

}
