/*
 * Delivers a page of brand search products to SearchBrandActivity. On success the reply's request
 * id is stored on the activity and on the product adapter. The reply, its isEnd flag and the
 * request type then go to showProducts. Errors stop the pull refresh for type 100 and load-more
 * for any other type. For types 100 and 101, showContent is called when the adapter is missing or
 * empty.
 */
package com.fenvolin.haidai.activity;

import android.app.Activity;

import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.callback.ActivityCallback;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.search.ReSearchItem;

class SearchItemCallback extends ActivityCallback<ReSearchItem> {
    final SearchBrandActivity activity;
    final int requestType;

    SearchItemCallback(SearchBrandActivity activity, Activity ctx, int requestType) {
        super(ctx);
        this.activity = activity;
        this.requestType = requestType;
    }

    @Override
    protected void notifySuccess(ReSearchItem reSearchItem) {
        // A null response is logged and handled as a failed load, and the list is left untouched.
        if (reSearchItem == null) {
            GlobalBuy.e("reSearchItem = null");
            notifyError(null);
        } else {
            this.activity.requestId = reSearchItem.reqID;
            // The id is stored before showProducts runs, so the adapter already holds the new
            // request id when the page is shown.
            this.activity.productAdapter.setReqId(this.activity.requestId);
            this.activity.showProducts(this.requestType, reSearchItem, reSearchItem.isEnd);
        }
    }

    @Override
    protected void notifyError(Status status) {
        if (requestType == 100) {
            this.activity.productList.stopRefresh();
        } else {
            this.activity.productList.stopLoadMore();
        }
        switch (this.requestType) {
            case 100:
            case 101:
                // If rows are already listed, a failed refresh or load-more keeps them, and only
                // the indicator stops.
                if (this.activity.productAdapter == null || this.activity.productAdapter.getCount() == 0) {
                    this.activity.showContent();
                }
                break;
        }
    }
}
