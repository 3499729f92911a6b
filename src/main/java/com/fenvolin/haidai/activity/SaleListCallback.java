/*
 * Receives a page of sale items for SaleListActivity. Request type 100 is treated as a pull
 * refresh, and any other type as a load-more when stopping the list indicator. On success every
 * item's discount is blanked. Then, for types 100 and 101, the list and its isEnd flag go to
 * handleSaleResult and the share info is stored.
 */
package com.fenvolin.haidai.activity;

import android.app.Activity;

import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.callback.ActivityCallback;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.sale.ResSaleItemList;

class SaleListCallback extends ActivityCallback<ResSaleItemList> {
    final SaleListActivity activity;
    final int requestType;

    SaleListCallback(SaleListActivity activity, Activity ctx, int requestType) {
        super(ctx);
        this.activity = activity;
        this.requestType = requestType;
    }

    @Override
    protected void notifySuccess(ResSaleItemList resSaleItemList) {
        // A null response ends the pull or load-more indicator and leaves the list untouched;
        // the error view shows only when nothing is listed.
        if (resSaleItemList == null) {
            // notifyError(null) stops the indicator, and it skips handleLoadError when the status
            // is null, so the call on the next line is the only one made.
            notifyError(null);
            this.activity.handleLoadError(null);
        } else {
            // Each item's discount becomes an empty string before anything is shown, so a 3-item
            // page ends with three blank discounts.
            for (int i = 0; i < resSaleItemList.saleItems.size(); i++) {
                resSaleItemList.saleItems.get(i).discount = "";
            }
            GlobalBuy.e(resSaleItemList.toString());
            // Any type other than 100 or 101 gets no handleSaleResult call and no share info,
            // although its discounts are still cleared.
            switch (this.requestType) {
                case 100:
                case 101:
                    this.activity.handleSaleResult(this.requestType, resSaleItemList, resSaleItemList.isEnd);
                    this.activity.shareInfo = resSaleItemList.getTemaiShare();
                    break;
            }
        }
    }

    @Override
    protected void notifyError(Status status) {
        // Every type except 100, including 101, stops load-more.
        if (this.requestType == 100) {
            this.activity.listView12.stopRefresh();
        } else {
            this.activity.listView12.stopLoadMore();
        }
        switch (this.requestType) {
            case 100:
            case 101:
                // A null status, which comes from a null reply, skips handleLoadError here because
                // notifySuccess makes that call itself.
                if (status != null) {
                    this.activity.handleLoadError(status);
                }
                break;
        }
    }
}
