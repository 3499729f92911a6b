/*
 * Completes a purchase status update for the detail screen. On success it calls onItemRemoved(100)
 * and hides the footer view that QuoteDeleteHandler stored.
 */
package com.fenvolin.haidai.activity;

import android.app.Activity;
import android.view.View;

import com.jalnelix.vap.callback.ActivityCallback;
import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.globalbuy.model.GlobalBuyRequest;

class UpdateBuyStatusCallback extends ActivityCallback<GlobalBuyRequest> {

    final QuoteDeleteHandler owner;

    UpdateBuyStatusCallback(QuoteDeleteHandler owner, Activity activity) {
        super(activity);
        this.owner = owner;
    }

    @Override
    protected void notifySuccess(GlobalBuyRequest result) {
        owner.activity.onItemRemoved(100);
        owner.activity.footerView.setVisibility(View.GONE);
    }

    @Override
    protected void notifyError(Status status) {
        // On failure the load-more state stops. showLoading runs only when there is no adapter or
        // the adapter holds no rows.
        owner.activity.listView11.stopLoadMore();
        if (owner.activity.adapter == null
                || owner.activity.adapter.getCount() == 0) {
            owner.activity.showLoading();
        }
    }
}
