/*
 * Receives a search result for SearchCategoryProductActivity and either binds it or ends the
 * list's loading state. loadType is fixed at construction and is passed through to
 * bindSearchResult. On failure, 100 ends a pull-to-refresh and any other value ends a load-more.
 */
package com.fenvolin.haidai.activity;

import android.app.Activity;

import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.callback.ActivityCallback;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.search.ReSearchItem;

class SearchCategoryProductCallback extends ActivityCallback<ReSearchItem>{

    final SearchCategoryProductActivity activity;
    final int loadType;

    SearchCategoryProductCallback(SearchCategoryProductActivity activity, Activity activiy, int loadType) {
        super(activiy);
        this.activity = activity;
        this.loadType = loadType;
    }

    @Override
    protected void notifySuccess(ReSearchItem reSearchItem) {
        // A null result is logged and handled as a failed load, and nothing is bound.
        if (reSearchItem == null) {
            GlobalBuy.e("SearchResultProductFragment reSearchItem = null");
            notifyError(null);
            return;
        }
        // The request id reaches the product adapter before the items are bound.
        activity.productAdapter.setReqId(reSearchItem.reqID);
        GlobalBuy.e("SearchResultProductFragment reSearchItem = " + reSearchItem.toString());
        activity.bindSearchResult(loadType, reSearchItem, reSearchItem.isEnd);
    }

    @Override
    protected void notifyError(Status status) {
        if (loadType == 100){
            activity.productList.stopRefresh();
        }else{
            activity.productList.stopLoadMore();
        }
        // Types 100 and 101 share one check; any other type stops the loading indicator and does
        // nothing more.
        switch(loadType){
            case 100:
            case 101:
                // The error view appears only when there is no adapter or it holds no rows, so a
                // failed load-more keeps the rows already shown.
                if (activity.productAdapter == null || activity.productAdapter.getCount() == 0){
                    activity.showError();
                }
        }
    }
    
}
