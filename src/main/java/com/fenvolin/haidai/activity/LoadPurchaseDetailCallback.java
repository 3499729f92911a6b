/*
 * Delivers a load of purchase-detail data to the detail activity. On success it stores the request
 * and its request time, updates the publish button, binds the header for the first page, and
 * passes the quotes and end flag to onDataLoaded. On error it only stops the list's refresh or
 * load-more state.
 */
package com.fenvolin.haidai.activity;

import android.app.Activity;

import com.jalnelix.vap.callback.ActivityCallback;
import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.globalbuy.model.purchase.PurchaseDetailResult;

class LoadPurchaseDetailCallback extends
        ActivityCallback<PurchaseDetailResult> {

    final QiugouDetailActivity activity;
    final int mode;

    LoadPurchaseDetailCallback(QiugouDetailActivity detailActivity,
                               Activity activity, int mode) {
        super(activity);
        this.activity = detailActivity;
        this.mode = mode;
    }

    @Override
    protected void notifySuccess(PurchaseDetailResult result) {

        if (result != null) {
            activity.qiugouBean = result.purchaseDetail;
            activity.lastReqTime = result.lastRequestTime;
            activity.updatePublishButton(activity.qiugouBean);
            // The header is bound only when pageIndex is 0, so later pages leave it as it is.
            if (activity.pageIndex == 0)
                activity.bindHeader(activity.qiugouBean);
            activity.onDataLoaded(mode,
                    activity.qiugouBean, result.quoteList,
                    result.isEnd);
        }
    }

    @Override
    protected void notifyError(Status status) {

        // mode is the value given by the caller: 100 ends the refresh state, and any other value
        // ends load-more.
        if (mode == 100)
            activity.listView11.stopRefresh();
        else
            activity.listView11.stopLoadMore();
    }

}
