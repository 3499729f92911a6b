/*
 * Receives one page of collected products and passes its items and end flag to the activity,
 * tagged with the page that was requested. A null body is ignored.
 */
package com.fenvolin.haidai.activity;

import android.app.Activity;

import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.globalbuy.model.collect.ResItemList;
import com.jalnelix.vap.callback.ActivityCallback;

/**
 * 商品的加载数据
 */
class CollectProductLoadCallback extends
        ActivityCallback<ResItemList> {

    final CollectProductActivity activity;
    final int page;

    CollectProductLoadCallback(CollectProductActivity activity,
            Activity context, int loadPage) {
        super(context);
        this.activity = activity;
        this.page = loadPage;
    }

    @Override
    protected void notifySuccess(ResItemList data) {
        if (data != null) {
            activity.onDataLoaded(page, data.getItems(), data.getEnd());
        }
    }

    @Override
    protected void notifyError(Status status) {
        // A failed later page keeps the rows already shown. The error view appears only when there
        // is no adapter or it has zero rows.
        if (activity.adapter == null || activity.adapter.getCount() == 0) {
            activity.showError();
        }
    }
}
