/*
 * Passes one page of collected shops and its end flag to the activity, tagged with the requested
 * page number. A null body changes nothing, and on failure the activity decides whether to show
 * its empty state.
 */
package com.fenvolin.haidai.activity;

import android.app.Activity;

import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.globalbuy.model.collect.ResUserList;
import com.jalnelix.vap.callback.ActivityCallback;

/**
 * 店铺收藏的数据请求回调
 */
class CollectShopLoadCallback extends ActivityCallback<ResUserList> {

    final CollectShopActivity activity;
    final int page;

    CollectShopLoadCallback(CollectShopActivity activity, Activity context,
            int loadPage) {
        super(context);
        this.activity = activity;
        this.page = loadPage;
    }

    @Override
    protected void notifySuccess(ResUserList data) {
        if (data != null) {
            activity.onShopsLoaded(page, data.getShopDetail(), data.getEnd());
        }
    }

    @Override
    protected void notifyError(Status status) {
       activity.showEmptyIfNeeded();
    }
}
